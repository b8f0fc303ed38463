// Stand-in for the team server's dev-environment service (RdWorkspaceService): keeps the dev
// environments and gives the thin client a running one's join link.
package server.rd

import circlet.rd.api.RdWorkspaceState
import circlet.rd.api.Rd_Workspace
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.json.JsonElement
import server.ServerService

class DevEnvironments : ServerService {
    /** The dev environments, by id. */
    val workspaces = mutableMapOf<String, Rd_Workspace>()

    override fun answer(method: String, payload: JsonElement): JsonElement? = when (method) {
        "joinLink" -> {
            val workspace = workspaces[payload["id"].asText()] ?: throw NoSuchElementException("No dev environment ${payload["id"].asText()}")
            check(workspace.state == RdWorkspaceState.Running) { "Dev environment ${workspace.name} is not running" }
            JsonNodeFactory.instance.textNode("tcp://${workspace.externalId}:5990#ide=${workspace.ideType.id}")
        }
        else -> throw IllegalArgumentException("No method RdWorkspaceService.$method")
    }
}
