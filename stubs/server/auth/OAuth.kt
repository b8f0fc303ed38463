// Stand-in for the team server's sign-in (OAuth) side: the authorise page answers the user's browser
// with a redirect carrying a code (or a refusal), and a code is exchanged once for a token.
package server.auth

import io.netty.handler.codec.http.QueryStringEncoder
import runtime.json.JsonElement
import runtime.json.jsonObjectNode
import server.ServerService

class OAuth : ServerService {
    private class Grant(val clientId: String, val scope: String)

    /** Whether the member at the authorise page in the user's browser accepts the access a client asks for. */
    var accepts = true
    private val codes = mutableMapOf<String, Grant>()
    private var lastId = 0

    override fun answer(method: String, payload: JsonElement): JsonElement? = when (method) {
        "auth" -> {
            val redirect = QueryStringEncoder(payload["redirect_uri"].asText())
            if (accepts) {
                redirect.addParam("code", issueCode(payload["client_id"].asText(), payload["scope"].asText()))
            } else {
                redirect.addParam("error", "access_denied")
            }
            redirect.addParam("state", payload["state"].asText())
            jsonObjectNode { put("location", redirect.toString()) }
        }
        "token" -> {
            val grant = codes.remove(payload["code"].asText())
            if (grant != null && grant.clientId == payload["client_id"].asText()) {
                jsonObjectNode {
                    put("access_token", "token-${++lastId}")
                    put("scope", grant.scope)
                }
            } else {
                jsonObjectNode {
                    put("error", "invalid_grant")
                    put("error_description", "The code is unknown, used or issued to another client")
                }
            }
        }
        else -> throw IllegalArgumentException("No method oauth.$method")
    }

    /** A new code that gives [clientId] a token for [scope]. */
    fun issueCode(clientId: String, scope: String): String = "code-${++lastId}".also { codes[it] = Grant(clientId, scope) }
}
