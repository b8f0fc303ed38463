package circlet.platform.client

import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import java.util.concurrent.ConcurrentHashMap
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.parseJson
import runtime.json.printJson

/**
 * Sends API calls (service, method, payload) to the server over [transport], each with the version
 * registered for its service, and parses a reply with the parser the caller gives.
 */
class ApiService(private val transport: ApiTransport) {
    val registry = ExtendableSerializationRegistry()
    private val versions = ConcurrentHashMap<String, String>()
    /** The store that references read from replies resolve in. */
    val records = RecordStore()
    private val context = CallContext(registry, records)

    fun registerVersion(service: String, version: String) {
        versions[service] = version
    }

    /** Makes a call whose reply, if any, is not read. */
    suspend fun makeCall(service: String, method: String, payload: JsonObject, requiresAuth: Boolean) {
        send(service, method, payload, requiresAuth)
    }

    /** Makes a call and parses its reply with [parser]; null for an empty reply. */
    suspend fun <T> makeCall(
        service: String,
        method: String,
        payload: JsonObject,
        requiresAuth: Boolean,
        parser: suspend (JsonElement, CallContext) -> T
    ): T? = send(service, method, payload, requiresAuth)?.let { parser(it, context) }

    /** As [makeCall], failing on an empty reply. */
    suspend fun <T : Any> makeCallNotNull(
        service: String,
        method: String,
        payload: JsonObject,
        requiresAuth: Boolean,
        parser: suspend (JsonElement, CallContext) -> T
    ): T = makeCall(service, method, payload, requiresAuth, parser)
        ?: throw IllegalStateException("$service.$method gave an empty reply")

    private suspend fun send(service: String, method: String, payload: JsonObject, requiresAuth: Boolean): JsonElement? =
        transport.send(ApiRequest(service, method, versions[service], printJson(payload.node), requiresAuth))?.let(::parseJson)
}
