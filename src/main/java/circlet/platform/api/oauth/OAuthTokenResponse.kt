package circlet.platform.api.oauth

/** The server's answer to a request for a token: the token and the [scope] it grants, or why it was refused. */
sealed class OAuthTokenResponse {
    class Success(val accessToken: String, val scope: String) : OAuthTokenResponse()

    class Error(val description: String) : OAuthTokenResponse()
}
