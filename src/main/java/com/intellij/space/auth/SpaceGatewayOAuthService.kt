/*
 * The launcher's application-level sign-in service. It inherits all of the browser sign-in
 * handling.
 */
package com.intellij.space.auth

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service

@Service(Service.Level.APP)
class SpaceGatewayOAuthService : AbstractSpaceOAuthService() {
  companion object {
    fun getInstance(): SpaceGatewayOAuthService = service()
  }
}
