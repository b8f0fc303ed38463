/*
 * Client-side proxy for the RdCloudPolicyService remote API: each method turns its Kotlin
 * arguments into a JSON object payload and sends it through the ApiService under the service name
 * and the method's name. Every call is wrapped by the ApiDecorator's decorateApiCall. The proxy
 * registers a version string for the service once, when it is built. Null optional arguments are
 * left out of the payload rather than written as null, and nested types are written by jsonify_
 * helpers that use the service's registry. Replies are read by parse_ helpers that also take that
 * registry, and methods that return Unit pass no parser.
 */
package circlet.rd.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.platform.client.ApiDecorator
import circlet.platform.client.ApiService
import circlet.rd.api.spaceport.PolicyScopeRequestDto
import circlet.rd.api.spaceport.RdCloudPolicyDTO
import circlet.rd.api.spaceport.RdCloudPolicyService
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

/**
 * Builds a new proxy on each call from the client's service and decorator, and keeps no other
 * state.
 */
fun circlet.platform.client.ClientApi.rdCloudPolicies(): RdCloudPolicyService = RdCloudPolicyServiceProxy(service, decorator)

private class RdCloudPolicyServiceProxy(
    val __service: ApiService,
    val __decorator: ApiDecorator
) : RdCloudPolicyService {

    init {
        // This runs once per proxy instance, so each call to rdCloudPolicies() registers the same
        // version string again.
        __service.registerVersion("RdCloudPolicyService", "a9aeb258a7ca088202c57560ec2d8d014e7de494")
    }

    override suspend fun createCloudPolicy(
        name: String?,
        serviceAccount: String,
        connectionId: String?,
        scopeDto: PolicyScopeRequestDto
    ): String = __decorator.decorateApiCall {

        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {

            // Null keys are skipped, so the server sees name and connectionId as absent rather
            // than null.
            if (name != null) {
                put("name", name)
            }
            put("serviceAccount", serviceAccount)
            if (connectionId != null) {
                put("connectionId", connectionId)
            }
            "scopeDto".putValue {
                value {

                    // Writes the scope into the value node being built, passing the service
                    // registry along for nested types.
                    jsonify_PolicyScopeRequestDto(scopeDto, this, __service.registry)
                }
            }

        })

        // The NotNull call matches the non-null String return type, and parse_String reads the
        // reply.
        __service.makeCallNotNull("RdCloudPolicyService", "createCloudPolicy", _payload, true) { json, registry ->
            parse_String(json, registry)
        }
    }

    override suspend fun deleteCloudPolicy(id: String): Unit = __decorator.decorateApiCall {

        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {

            put("id", id)

        })

        // No parser is passed because the method returns Unit and uses nothing from the reply.
        __service.makeCall("RdCloudPolicyService", "deleteCloudPolicy", _payload, true)
    }

    override suspend fun editCloudPolicy(
        id: String,
        name: String?,
        serviceAccount: String,
        scopeDto: PolicyScopeRequestDto
    ): Unit = __decorator.decorateApiCall {

        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {

            // Unlike createCloudPolicy, this call sends the id and has no connectionId field, and
            // name is still optional.
            put("id", id)
            if (name != null) {
                put("name", name)
            }
            put("serviceAccount", serviceAccount)
            "scopeDto".putValue {
                value {

                    jsonify_PolicyScopeRequestDto(scopeDto, this, __service.registry)
                }
            }

        })

        __service.makeCall("RdCloudPolicyService", "editCloudPolicy", _payload, true)
    }

    override suspend fun find(identifier: String): RdCloudPolicyDTO? = __decorator.decorateApiCall {

        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {

            put("identifier", identifier)

        })

        // The plain makeCall with a parser is used here because find declares a nullable result.
        __service.makeCall("RdCloudPolicyService", "find", _payload, true) { json, registry ->
            parse_RdCloudPolicyDTO(json, registry)
        }
    }

    override suspend fun getAvailableImplementations(
        connectionId: String?,
        batchInfo: BatchInfo,
        text: String?
    ): Batch<String> = __decorator.decorateApiCall {

        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {

            if (connectionId != null) {
                put("connectionId", connectionId)
            }
            "batchInfo".putValue {
                value {

                    // batchInfo is always sent, while connectionId and text are added only when
                    // they are non-null.
                    jsonify_BatchInfo(batchInfo, this, __service.registry)
                }
            }
            if (text != null) {
                put("text", text)
            }

        })

        __service.makeCallNotNull("RdCloudPolicyService", "getAvailableImplementations", _payload, true) { json, registry ->
            parse_Batch_String(json, registry)
        }
    }

    override suspend fun getCloudPolicy(
        project: ProjectIdentifier?,
        batchInfo: BatchInfo,
        text: String?
    ): Batch<RdCloudPolicyDTO> = __decorator.decorateApiCall {

        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {

            // project is nested through jsonify_ProjectIdentifier only when it is given, while
            // batchInfo is always written.
            if (project != null) {
                "project".putValue {
                    value {

                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            "batchInfo".putValue {
                value {

                    jsonify_BatchInfo(batchInfo, this, __service.registry)
                }
            }
            if (text != null) {
                put("text", text)
            }

        })

        __service.makeCallNotNull("RdCloudPolicyService", "getCloudPolicy", _payload, true) { json, registry ->
            parse_Batch_RdCloudPolicyDTO(json, registry)
        }
    }

    // This follows the same pattern but uses a block body with an explicit return, and the result
    // is a plain list rather than a Batch.
    override suspend fun getCompatible(project: ProjectIdentifier?, instanceTypeId: String): List<RdCloudPolicyDTO> {
        return __decorator.decorateApiCall {

            val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {

                if (project != null) {
                    "project".putValue {
                        value {

                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                }
                put("instanceTypeId", instanceTypeId)

            })

            __service.makeCallNotNull("RdCloudPolicyService", "getCompatible", _payload, true) { json, registry ->
                parse_List_RdCloudPolicyDTO(json, registry)
            }
        }
    }
}
