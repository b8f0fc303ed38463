package circlet.common.oauth

/** How a client app is known to the server's sign-in: its [clientId], and the [redirectUri] the browser is sent back to. */
class OAuthClientConfig(val clientId: String, val redirectUri: String)
