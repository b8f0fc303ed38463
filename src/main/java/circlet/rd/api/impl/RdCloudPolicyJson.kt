/*
 * Turns the cloud-policy calls' arguments into JSON and their replies back into typed values. Each
 * jsonify function writes fields into the builder it is given and passes the registry on for
 * nested values; each parse function reads a JsonElement together with the call's CallContext. The
 * batch parsers share parseBatch for the page shape and differ only in how they read an item.
 */
package circlet.rd.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.spaceport.PolicyScopeRequestDto
import circlet.rd.api.spaceport.RdCloudPolicyDTO
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement

// The JSON of the cloud-policy calls: one field per constructor property under its own name, nullable
// fields left out when null; a ProjectIdentifier names its variant in a className field.

fun jsonify_PolicyScopeRequestDto(scope: PolicyScopeRequestDto, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) = with(builder) {
    // A non-null project is written as a nested object through jsonify_ProjectIdentifier.
    // instanceTypeIds is always written, so an empty list gives an empty array.
    scope.project?.let { project -> "project".putValue { value { jsonify_ProjectIdentifier(project, this, registry) } } }
    "instanceTypeIds".putValue { array { scope.instanceTypeIds.forEach { value(it) } } }
}

fun jsonify_BatchInfo(value: BatchInfo, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) = with(builder) {
    // With offset null and batchSize 10, only the field batchSize: 10 is written.
    value.offset?.let { put("offset", it) }
    put("batchSize", value.batchSize)
}

fun jsonify_ProjectIdentifier(value: ProjectIdentifier, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) = with(builder) {
    // Each branch writes the className tag first and then the single field of its variant, so
    // readers can tell an id from a key.
    when (value) {
        is ProjectIdentifier.Id -> {
            put("className", "ProjectIdentifier.Id")
            put("id", value.id)
        }
        is ProjectIdentifier.Key -> {
            put("className", "ProjectIdentifier.Key")
            put("key", value.key)
        }
    }
}

fun parse_String(json: JsonElement, context: CallContext): String = json.asText()

/**
 * id and serviceAccount are read as always present. name and connectionId use a null-safe read, so
 * a missing field gives null.
 */
fun parse_RdCloudPolicyDTO(json: JsonElement, context: CallContext) = RdCloudPolicyDTO(
    id = json["id"].asText(),
    name = json["name"]?.asText(),
    serviceAccount = json["serviceAccount"].asText(),
    connectionId = json["connectionId"]?.asText()
)

/**
 * The reply is an array, and each element is parsed as a policy in order.
 */
fun parse_List_RdCloudPolicyDTO(json: JsonElement, context: CallContext) = json.map { parse_RdCloudPolicyDTO(it, context) }

fun parse_Batch_String(json: JsonElement, context: CallContext) = parseBatch(json) { parse_String(it, context) }

fun parse_Batch_RdCloudPolicyDTO(json: JsonElement, context: CallContext) = parseBatch(json) { parse_RdCloudPolicyDTO(it, context) }

/**
 * A page holds the next cursor text, an optional totalCount and the data array, with each item
 * read by parseItem. For example, {"next":"20","data":["a"]} parsed as strings gives Batch("20",
 * null, ["a"]).
 */
private fun <T> parseBatch(json: JsonElement, parseItem: (JsonElement) -> T) =
    Batch(json["next"].asText(), json["totalCount"]?.asInt(), json["data"].map(parseItem))
