/*
 * Implements ProjectService for a ClientApi by sending calls through its ApiService and decorator.
 * getProject puts the identifier into a JSON payload under "project", calls the remote method and
 * returns the parsed project as a stored record.
 */
package circlet.client.api.impl

import circlet.client.api.PR_Project
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.ProjectService
import circlet.platform.api.Ref
import circlet.platform.client.ApiDecorator
import circlet.platform.client.ApiService
import circlet.rd.api.impl.jsonify_ProjectIdentifier
import runtime.json.JsonElement
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

fun circlet.platform.client.ClientApi.projects(): ProjectService = ProjectServiceProxy(service, decorator)

private class ProjectServiceProxy(val __service: ApiService, val __decorator: ApiDecorator) : ProjectService {
    override suspend fun getProject(project: ProjectIdentifier): Ref<PR_Project> = __decorator.decorateApiCall {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            "project".putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } }
        })
        // The call context is not used; the reply is parsed by the local helper below.
        __service.makeCallNotNull("ProjectService", "getProject", _payload, true) { json, _ ->
            __service.records.put(parse_PR_Project(json))
        }
    }
}

/**
 * Reads only id, key and name; archived, temporaryId and arenaId keep their defaults. A reply with
 * id p1, key PAY and name Payments gives PR_Project("p1", ProjectKey("PAY"), "Payments").
 */
private fun parse_PR_Project(json: JsonElement) = PR_Project(json["id"].asText(), ProjectKey(json["key"].asText()), json["name"].asText())
