// Stand-in for the launcher's thin client: a client window joined to a dev environment's IDE by a
// join link; it stays open until its lifetime ends or the user closes it.
package com.jetbrains.gateway.thinClientLink

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CompletableDeferred
import libraries.coroutines.extra.Lifetime

class ThinClientHandle(val joinLink: String, val title: String) {
    private val closed = CompletableDeferred<Unit>()

    /** Closes the window, as the user does. */
    fun close() {
        LinkedClientManager.clients.remove(this)
        closed.complete(Unit)
    }

    /** Returns once the window is closed. */
    suspend fun awaitClosed() = closed.await()
}

object LinkedClientManager {
    /** The open client windows. */
    val clients = CopyOnWriteArrayList<ThinClientHandle>()

    /** Opens a client window titled [title] on [joinLink], closed when [lifetime] ends. */
    fun startNewClient(lifetime: Lifetime, joinLink: String, title: String): ThinClientHandle =
        ThinClientHandle(joinLink, title).also {
            clients.add(it)
            lifetime.add(it::close)
        }
}
