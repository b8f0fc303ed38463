package circlet.platform.client

/**
 * One API call as it travels to the server: [version] is the one registered for [service] (null
 * when none is), [payload] the arguments as JSON text, [requiresAuth] whether a signed-in user is needed.
 */
data class ApiRequest(
    val service: String,
    val method: String,
    val version: String?,
    val payload: String,
    val requiresAuth: Boolean
)

/** Carries a call to the server and brings back its reply as JSON text, or null for an empty reply. */
fun interface ApiTransport {
    suspend fun send(request: ApiRequest): String?
}
