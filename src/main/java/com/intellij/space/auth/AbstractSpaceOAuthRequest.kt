package com.intellij.space.auth

import circlet.common.oauth.OAuthClientConfig
import circlet.platform.api.oauth.OAuthTokenResponse
import circlet.platform.client.ApiService
import circlet.platform.workspaces.WorkspaceConfiguration
import com.intellij.collaboration.auth.services.OAuthRequest
import io.netty.handler.codec.http.QueryStringEncoder
import java.util.UUID
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode
import runtime.net.Network

/** A sign-in to the server of [wsConfig] as the client of [clientConfig]; [state] tells its callback from others. */
abstract class AbstractSpaceOAuthRequest(
  val wsConfig: WorkspaceConfiguration,
  val clientConfig: OAuthClientConfig
) : OAuthRequest<OAuthTokenResponse> {
  val state: String = UUID.randomUUID().toString()

  /** The server's authorise page, asking for the configured scope. */
  val authUrl: String
    get() = QueryStringEncoder("${wsConfig.server}/oauth/auth").apply {
      addParam("response_type", "code")
      addParam("client_id", clientConfig.clientId)
      addParam("redirect_uri", clientConfig.redirectUri)
      addParam("scope", wsConfig.scope)
      addParam("state", state)
    }.toString()

  /** Exchanges [code] with the server for a token. */
  suspend fun acquireToken(code: String): OAuthTokenResponse {
    val payload = JsonObjectWrapper(jsonObjectNode {
      put("code", code)
      put("client_id", clientConfig.clientId)
    })
    return ApiService(Network.connect(wsConfig.server)).makeCallNotNull("oauth", "token", payload, false) { json, _ ->
      json["access_token"]?.let { OAuthTokenResponse.Success(it.asText(), json["scope"].asText()) }
      ?: OAuthTokenResponse.Error(json["error_description"].asText())
    }
  }
}
