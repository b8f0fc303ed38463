// Stand-in for the team server's project service (ProjectService): answers from the projects the
// server keeps.
package server

import runtime.json.JsonElement
import runtime.json.jsonObjectNode

class Projects(private val server: TeamServer) : ServerService {
    override fun answer(method: String, payload: JsonElement): JsonElement? = when (method) {
        "getProject" -> server.project(payload["project"]).let { project ->
            jsonObjectNode {
                put("id", project.id)
                put("key", project.key.key)
                put("name", project.name)
            }
        }
        else -> throw IllegalArgumentException("No method ProjectService.$method")
    }
}
