/*
 * The client side of the dev-environment service. rdWorkspaces builds a proxy over the client's
 * ApiService and decorator. Each proxy method runs inside decorateApiCall, sends its arguments as
 * a JSON object and parses the reply.
 */
package circlet.rd.api.impl

import circlet.platform.client.ApiDecorator
import circlet.platform.client.ApiService
import circlet.platform.client.ClientApi
import circlet.rd.api.RdWorkspaceService
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

fun ClientApi.rdWorkspaces(): RdWorkspaceService = RdWorkspaceServiceProxy(service, decorator)

private class RdWorkspaceServiceProxy(private val service: ApiService, private val decorator: ApiDecorator) : RdWorkspaceService {
    override suspend fun joinLink(id: String): String = decorator.decorateApiCall {
        // The call requires a signed-in user. The reply is read as a plain string, and an empty
        // reply throws IllegalStateException through makeCallNotNull.
        service.makeCallNotNull("RdWorkspaceService", "joinLink", JsonObjectWrapper(jsonObjectNode { put("id", id) }), true, ::parse_String)
    }
}
