/*
 * Completes the Gateway OAuth callback by answering the browser with an auth page built from the
 * connecting server and whether the authorization was accepted.
 */
package com.intellij.space.gateway.auth

import com.intellij.collaboration.auth.OAuthCallbackHandlerBase
import com.intellij.collaboration.auth.services.OAuthService
import com.intellij.space.auth.SpaceGatewayOAuthRequest
import com.intellij.space.auth.SpaceGatewayOAuthService
import com.intellij.space.auth.createAuthPage

class SpaceGatewayOAuthCallbackHandler : OAuthCallbackHandlerBase() {
  override fun oauthService(): SpaceGatewayOAuthService = SpaceGatewayOAuthService.getInstance()

  override fun handleOAuthResult(oAuthResult: OAuthService.OAuthResult<*>): AcceptCodeHandleResult {
    val spaceRequest = oAuthResult.request as? SpaceGatewayOAuthRequest
    // If the request is not a Gateway request, or it carries no server, the page is built with an
    // empty server string.
    val connectingServer = spaceRequest?.server ?: ""
    return AcceptCodeHandleResult.Page(createAuthPage(connectingServer, oAuthResult.isAccepted))
  }
}
