/*
 * Turns an OAuth authorization code into a signed-in workspace for a given server. A single-permit
 * semaphore makes calls run one at a time. If the component already holds a live workspace for the
 * normalized server, that workspace is returned with no new sign-in. Otherwise the code is
 * exchanged for a token inside the component's sign-in step, and the workspace is read back from
 * the component afterwards.
 */
package com.intellij.space.gateway.connection

import circlet.platform.api.oauth.OAuthTokenResponse
import circlet.workspaces.Workspace

import com.intellij.openapi.diagnostic.Logger
import com.intellij.space.components.SpaceWorkspaceComponent
import com.intellij.space.gateway.AbstractSpaceGatewayContext
import com.intellij.space.gateway.auth.AuthException

import kotlinx.coroutines.sync.Semaphore

object SpaceAuthWithCode {
  private val LOG = Logger.getInstance(SpaceAuthWithCode::class.java)

  private val mutex: Semaphore = Semaphore(1)

  suspend fun authorize(server: String, authCode: String, context: AbstractSpaceGatewayContext): Workspace {
    // Acquire sits outside the try so that finally only releases a permit that was actually
    // obtained.
    mutex.acquire()
    try {
      return authorizeUnderLock(server, authCode, context)
    }
    catch (e: Throwable) {
      // AuthException is an expected failure and is rethrown without an error log; any other
      // throwable is logged first and then rethrown.
      if (e !is AuthException) {
        LOG.error("Unexpected error while authorising from web flow", e)
      }
      throw e
    }
    finally {
      mutex.release()
    }
  }

  private suspend fun authorizeUnderLock(server: String, authCode: String, context: AbstractSpaceGatewayContext): Workspace {
    val workspaceComponent = context.workspaceComponent()
    val space = workspaceComponent.workspace.value
    val normalizedServer = SpaceWorkspaceComponent.normalizeUrl(server)
    // A terminated lifetime marks the held workspace as dead, so it must not be reused even when
    // the server matches.
    if (space != null && space.server == normalizedServer && !space.lifetime.isTerminated) {
      return space
    }

    val authResult = workspaceComponent.signIn(normalizedServer) {
      // The token exchange is given the server string as passed in, while sign-in uses the
      // normalized URL.
      val tokenResponse = workspaceComponent.acquireToken(server, authCode)
      when (tokenResponse) {
        is OAuthTokenResponse.Success -> tokenResponse
        is OAuthTokenResponse.Error -> throw AuthException(tokenResponse.description)
      }
    }
    if (authResult is OAuthTokenResponse.Error) {
      throw AuthException(authResult.description)
    }
    // The non-null assertion assumes a non-error sign-in has set the component's workspace.
    return workspaceComponent.workspace.value!!
  }
}
