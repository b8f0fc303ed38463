// Stand-in for the host's OAuth framework: a service that handles the callbacks of the sign-ins it started.
package com.intellij.collaboration.auth.services

/** A sign-in request of an OAuth service, whose credentials are of type [T]. */
interface OAuthRequest<T>

interface OAuthService<T> {
    /** Handles the callback ([path] and query [parameters]) that the server sent the user's browser to. */
    suspend fun handleServerCallback(path: String, parameters: Map<String, List<String>>): OAuthResult<T>

    /** The request a callback belonged to, and whether the user accepted the access it asked for. */
    class OAuthResult<T>(val request: OAuthRequest<T>, val isAccepted: Boolean)
}
