// Stand-in for the network between the client and the team server (HTTP): in process, a server answers
// API calls at its address, and a client that connects to the address reaches it there.
package runtime.net

import circlet.platform.client.ApiTransport
import java.net.ConnectException
import java.util.concurrent.ConcurrentHashMap

object Network {
    private val servers = ConcurrentHashMap<String, ApiTransport>()

    /** Makes [server] answer at [address] (e.g. `https://team.example`). */
    fun serve(address: String, server: ApiTransport) {
        servers[address] = server
    }

    /** The server at [address]; fails as a refused connection does when nothing answers there. */
    fun connect(address: String): ApiTransport = servers[address] ?: throw ConnectException("Nothing answers at $address")
}
