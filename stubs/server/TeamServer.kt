// Stand-in for the team server, which can't be had: an in-memory server that keeps its data and
// answers API calls from it. It is the client's transport, in process: each call goes by its
// service name to the service that answers it, as JSON text both ways.
package server

import circlet.client.api.PR_Project
import circlet.platform.client.ApiRequest
import circlet.platform.client.ApiTransport
import runtime.json.JsonElement
import runtime.json.JsonValueBuilder
import runtime.json.jsonObjectNode
import runtime.json.parseJson
import runtime.json.printJson
import server.auth.OAuth
import server.rd.CloudPolicies
import server.rd.DevEnvironments

class TeamServer : ApiTransport {
    /** The projects, by id. */
    val projects = mutableMapOf<String, PR_Project>()
    val cloudPolicies = CloudPolicies(this)
    val profiles = Profiles()
    val oauth = OAuth()
    val devEnvironments = DevEnvironments()
    private val services = mapOf<String, ServerService>(
        "RdCloudPolicyService" to cloudPolicies, "ProjectService" to Projects(this), "ProfileService" to profiles,
        "oauth" to oauth, "RdWorkspaceService" to devEnvironments
    )

    override suspend fun send(request: ApiRequest): String? = synchronized(this) {
        val service = services[request.service] ?: throw IllegalArgumentException("No service ${request.service}")
        service.answer(request.method, parseJson(request.payload))?.let(::printJson)
    }

    /** The project that a written ProjectIdentifier names. */
    fun project(identifier: JsonElement): PR_Project = when (identifier["className"].asText()) {
        "ProjectIdentifier.Id" -> projects[identifier["id"].asText()]
        else -> projects.values.find { it.key.key == identifier["key"]?.asText() }
    } ?: throw NoSuchElementException("No project $identifier")
}

/** One service of the server: answers its methods, by name, from a call's payload; null for no reply. */
fun interface ServerService {
    fun answer(method: String, payload: JsonElement): JsonElement?
}

/** The page of [items] that the written BatchInfo [batchInfo] asks for, each item written by [write]. */
fun <T> page(items: List<T>, batchInfo: JsonElement, write: JsonValueBuilder.(T) -> Unit): JsonElement {
    val offset = batchInfo["offset"]?.asText()?.toInt() ?: 0
    val data = items.drop(offset).take(batchInfo["batchSize"].asInt())
    return jsonObjectNode {
        put("next", (offset + data.size).toString())
        put("totalCount", items.size)
        "data".putValue { array { data.forEach { write(it) } } }
    }
}
