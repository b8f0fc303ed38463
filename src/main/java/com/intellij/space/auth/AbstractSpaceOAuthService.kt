package com.intellij.space.auth

import circlet.platform.api.oauth.OAuthTokenResponse
import com.intellij.collaboration.auth.services.OAuthService
import com.intellij.ide.BrowserUtil
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred

/** Signs in through the user's browser: each sign-in waits, by its request's state, for its callback. */
abstract class AbstractSpaceOAuthService : OAuthService<OAuthTokenResponse> {
  private class Waiting(val request: AbstractSpaceOAuthRequest, val response: CompletableDeferred<OAuthTokenResponse>)

  private val waiting = ConcurrentHashMap<String, Waiting>()

  /** Opens the server's authorise page for [request]; gives the token its callback brings, or the refusal. */
  suspend fun authorize(request: AbstractSpaceOAuthRequest): OAuthTokenResponse {
    val response = CompletableDeferred<OAuthTokenResponse>()
    waiting[request.state] = Waiting(request, response)
    BrowserUtil.browse(request.authUrl)
    return response.await()
  }

  /**
   * Completes the sign-in waiting for the callback's state: with the token its code is exchanged for,
   * or with the refusal the callback carries. Fails for an unknown state and for a refused code.
   */
  override suspend fun handleServerCallback(path: String, parameters: Map<String, List<String>>): OAuthService.OAuthResult<OAuthTokenResponse> {
    val state = parameters["state"]?.firstOrNull()
    val signIn = state?.let(waiting::remove) ?: throw IllegalArgumentException("No sign-in waits for state $state")
    val code = parameters["code"]?.firstOrNull()
    if (code == null) {
      signIn.response.complete(OAuthTokenResponse.Error(parameters["error"]?.firstOrNull().orEmpty()))
      return OAuthService.OAuthResult(signIn.request, false)
    }
    val token = signIn.request.acquireToken(code)
    signIn.response.complete(token)
    if (token is OAuthTokenResponse.Error) {
      throw IllegalStateException(token.description)
    }
    return OAuthService.OAuthResult(signIn.request, true)
  }
}
