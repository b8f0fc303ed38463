/*
 * The launcher's sign-in request. It adds only a server accessor, read from its workspace
 * configuration.
 */
package com.intellij.space.auth

import circlet.common.oauth.OAuthClientConfig
import circlet.platform.workspaces.WorkspaceConfiguration

class SpaceGatewayOAuthRequest(wsConfig: WorkspaceConfiguration, clientConfig: OAuthClientConfig) :
  AbstractSpaceOAuthRequest(wsConfig, clientConfig) {
  /** The server signed in to. */
  val server: String
    get() = wsConfig.server
}
