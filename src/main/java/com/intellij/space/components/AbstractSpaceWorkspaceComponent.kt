package com.intellij.space.components

import circlet.common.oauth.OAuthClientConfig
import circlet.platform.api.ClientSupportFlag
import circlet.platform.api.oauth.OAuthTokenResponse
import circlet.platform.api.oauth.OpenSet
import circlet.platform.workspaces.WorkspaceConfiguration
import circlet.workspaces.Workspace
import circlet.workspaces.WorkspacePermissions
import com.intellij.space.auth.AbstractSpaceAuthRights
import com.intellij.space.auth.AbstractSpaceOAuthRequest
import com.intellij.space.auth.AbstractSpaceOAuthService
import com.intellij.space.settings.SpaceSettings
import libraries.coroutines.extra.Lifetime
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.SequentialLifetimes
import runtime.reactive.mutableProperty

/** Holds the signed-in workspace; its subclass gives the settings, rights, client and OAuth parts a sign-in uses. */
abstract class AbstractSpaceWorkspaceComponent {
  private val _workspace: MutableProperty<Workspace?> = mutableProperty(null)
  val workspace: Property<Workspace?> = _workspace
  private val workspaceLifetimes = SequentialLifetimes(Lifetime.eternal)

  abstract fun settings(): SpaceSettings

  abstract fun authRights(): AbstractSpaceAuthRights

  abstract fun clientConfig(): OAuthClientConfig

  abstract fun spaceOAuthService(): AbstractSpaceOAuthService

  abstract fun spaceOAuthRequest(wsConfig: WorkspaceConfiguration, clientConfig: OAuthClientConfig): AbstractSpaceOAuthRequest

  abstract fun featureFlags(): OpenSet<ClientSupportFlag>

  /** Signs in to [server] through the user's browser. */
  suspend fun signInWithBrowser(server: String): OAuthTokenResponse {
    val normalized = SpaceWorkspaceComponent.normalizeUrl(server)
    return signIn(normalized) { spaceOAuthService().authorize(spaceOAuthRequest(configuration(normalized), clientConfig())) }
  }

  /** Exchanges [authCode] with [server] for a token. */
  suspend fun acquireToken(server: String, authCode: String): OAuthTokenResponse =
    spaceOAuthRequest(configuration(SpaceWorkspaceComponent.normalizeUrl(server)), clientConfig()).acquireToken(authCode)

  /**
   * Signs in to [server] with the token [getToken] gives: the workspace, holding the rights the token
   * grants, replaces the previous one, whose lifetime ends. A refusal is given back and changes nothing.
   */
  suspend fun signIn(server: String, getToken: suspend () -> OAuthTokenResponse): OAuthTokenResponse {
    val response = getToken()
    if (response is OAuthTokenResponse.Success) {
      val granted = response.scope.split(' ')
      val rights = authRights().REQUIRED_RIGHTS.filterTo(HashSet()) { it::class.simpleName in granted }
      settings().server = server
      _workspace.value = Workspace(WorkspacePermissions(rights), server, workspaceLifetimes.next())
    }
    return response
  }

  /** The requested scope names the required rights. */
  private fun configuration(server: String) =
    WorkspaceConfiguration(server, authRights().REQUIRED_RIGHTS.joinToString(" ") { it::class.simpleName!! }, featureFlags())
}
