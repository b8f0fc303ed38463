/*
 * Binds the shared redirect handler to the "spaceAuth" URL key, a "Space" log label and the
 * Gateway OAuth service.
 */
package com.intellij.space.gateway.auth

import com.intellij.space.auth.SpaceGatewayOAuthService

class SpaceGatewayOAuthRedirectHandler : AbstractSpaceGatewayOAuthRedirectHandler() {
  override val key: String = "spaceAuth"
  override val displayName: String = "Space"

  override fun spaceOAuthService(): SpaceGatewayOAuthService = SpaceGatewayOAuthService.getInstance()
}
