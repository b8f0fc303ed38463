/*
 * Supplies the Gateway-specific collaborators that the shared workspace component base asks for:
 * settings, required rights, the OAuth client config, the OAuth service, the request type and
 * feature flags. It is an application-level service reached through the companion accessor. Each
 * override returns a shared object or builds a fresh request, so the sign-in flow itself stays in
 * the base class and this class only chooses the pieces it runs with.
 */
package com.intellij.space.gateway

import circlet.common.oauth.OAuthClientConfig
import circlet.platform.api.ClientSupportFlag
import circlet.platform.api.oauth.OpenSet
import circlet.platform.workspaces.WorkspaceConfiguration

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.space.auth.AbstractSpaceAuthRights
import com.intellij.space.auth.AbstractSpaceOAuthRequest
import com.intellij.space.auth.AbstractSpaceOAuthService
import com.intellij.space.auth.SpaceGatewayOAuthRequest
import com.intellij.space.auth.SpaceGatewayOAuthService
import com.intellij.space.components.AbstractSpaceWorkspaceComponent
import com.intellij.space.components.SpaceWorkspaceComponent
import com.intellij.space.gateway.auth.SpaceGatewayAuthRights
import com.intellij.space.gateway.auth.spaceGatewayClientConfig
import com.intellij.space.settings.SpaceSettings

@Service(Service.Level.APP)
class SpaceGatewayWorkspaceComponent : AbstractSpaceWorkspaceComponent() {
  companion object {
    /**
     * Looks up the application-level service on every access, so all callers share one component
     * per application.
     */
    val instance: SpaceGatewayWorkspaceComponent
      get() = service()
  }

  override fun settings(): SpaceSettings = SpaceSettings.getInstance()

  override fun authRights(): AbstractSpaceAuthRights = SpaceGatewayAuthRights

  override fun clientConfig(): OAuthClientConfig = spaceGatewayClientConfig

  override fun spaceOAuthService(): AbstractSpaceOAuthService = SpaceGatewayOAuthService.getInstance()
  /**
   * Builds a new Gateway request on each call, pairing the given workspace configuration with the
   * client config passed in.
   */
  override fun spaceOAuthRequest(wsConfig: WorkspaceConfiguration, clientConfig: OAuthClientConfig): AbstractSpaceOAuthRequest {
    return SpaceGatewayOAuthRequest(wsConfig, clientConfig)
  }

  override fun featureFlags(): OpenSet<ClientSupportFlag> {
    // Reuses the flag set declared on SpaceWorkspaceComponent, so Gateway advertises the same
    // client support flags.
    return SpaceWorkspaceComponent.FEATURE_FLAGS
  }
}
