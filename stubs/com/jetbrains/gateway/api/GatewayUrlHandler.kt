// Stand-in for the launcher's handling of the links it is opened with (`<scheme>://<key>/<rest>`).
package com.jetbrains.gateway.api

import org.jetbrains.concurrency.Promise

/** Who asked for a connection: here, a link opened on this machine. */
enum class ConnectionRequestor { Local }

/** Takes the links whose key it knows: a promise of the connection, or null to leave the link to others. */
interface GatewayUrlHandler {
    fun tryConnect(key: String, rest: String, requestor: ConnectionRequestor): Promise<Unit>?
}

/** The launcher opened with [link]: the first of [handlers] that takes its key handles it; null when none does. */
fun openLink(link: String, handlers: List<GatewayUrlHandler>): Promise<Unit>? {
    val keyAndRest = link.substringAfter("://")
    val key = keyAndRest.substringBefore('/')
    return handlers.firstNotNullOfOrNull { it.tryConnect(key, keyAndRest.removePrefix(key), ConnectionRequestor.Local) }
}
