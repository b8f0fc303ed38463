package com.intellij.space.gateway.auth

import circlet.common.oauth.OAuthClientConfig

/** The launcher's client: the server sends the browser back to the launcher's `spaceAuth` link. */
val spaceGatewayClientConfig: OAuthClientConfig = OAuthClientConfig("space-gateway", "gateway://spaceAuth/callback")
