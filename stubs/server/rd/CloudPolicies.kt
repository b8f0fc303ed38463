// Stand-in for the team server's cloud-policy service (RdCloudPolicyService): keeps the policies,
// and the implementations each cloud connection offers, in memory and answers from them.
package server.rd

import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.jsonObjectNode
import server.ServerService
import server.TeamServer
import server.page

/**
 * Answers cloud-policy calls from policies held in memory: create and edit both rebuild a policy
 * from the payload through keep, create numbering ids from 1 and edit keeping the stored
 * connection, while an unknown id on edit or delete throws. Listing filters by project and
 * case-insensitive name text before paging; getCompatible also admits policies with no project.
 */
class CloudPolicies(private val server: TeamServer) : ServerService {
    private class Policy(
        val id: String,
        val name: String?,
        val serviceAccount: String,
        val connectionId: String?,
        val projectId: String?,
        val instanceTypeIds: List<String>
    )

    /** The implementations that each cloud connection offers, by connection id. */
    val implementations = mutableMapOf<String, List<String>>()
    private val policies = mutableMapOf<String, Policy>()
    private var lastId = 0

    override fun answer(method: String, payload: JsonElement): JsonElement? = when (method) {
        "createCloudPolicy" -> JsonNodeFactory.instance.textNode(keep("${++lastId}", payload, payload["connectionId"]?.asText()))
        "editCloudPolicy" -> {
            keep(payload["id"].asText(), payload, policy(payload["id"]).connectionId)
            null
        }
        "deleteCloudPolicy" -> {
            policies.remove(policy(payload["id"]).id)
            null
        }
        "find" -> policies[payload["identifier"].asText()]?.let { jsonObjectNode { write(it) } }
        "getCloudPolicy" -> {
            val projectId = payload["project"]?.let { server.project(it).id }
            val found = policies.values.filter { it.projectId == projectId && matches(it.name, payload["text"]) }
            page(found, payload["batchInfo"]) { value { write(it) } }
        }
        "getCompatible" -> {
            val projectId = payload["project"]?.let { server.project(it).id }
            val instanceTypeId = payload["instanceTypeId"].asText()
            val found = policies.values.filter { (it.projectId == null || it.projectId == projectId) && instanceTypeId in it.instanceTypeIds }
            JsonNodeFactory.instance.arrayNode().addAll(found.map { jsonObjectNode { write(it) } })
        }
        "getAvailableImplementations" -> {
            val connectionId = payload["connectionId"]?.asText()
            val offered = if (connectionId == null) implementations.values.flatten().distinct() else implementations[connectionId].orEmpty()
            page(offered.filter { matches(it, payload["text"]) }, payload["batchInfo"]) { value(it) }
        }
        else -> throw IllegalArgumentException("No method RdCloudPolicyService.$method")
    }

    /** Keeps the policy [id] as the payload of a create or edit call describes it; gives its id. */
    private fun keep(id: String, payload: JsonElement, connectionId: String?): String {
        val scope = payload["scopeDto"]
        policies[id] = Policy(
            id, payload["name"]?.asText(), payload["serviceAccount"].asText(), connectionId,
            scope["project"]?.let { server.project(it).id }, scope["instanceTypeIds"].map { it.asText() }
        )
        return id
    }

    private fun policy(id: JsonElement) = policies[id.asText()] ?: throw NoSuchElementException("No cloud policy ${id.asText()}")

    private fun matches(name: String?, text: JsonElement?) = text == null || name.orEmpty().contains(text.asText(), ignoreCase = true)

    private fun JsonBuilderContext.write(policy: Policy) {
        put("id", policy.id)
        policy.name?.let { put("name", it) }
        put("serviceAccount", policy.serviceAccount)
        policy.connectionId?.let { put("connectionId", it) }
    }
}
