// Stand-in for the maker's unpublished storage library: what the app keeps between sessions, as text
// by key; this one keeps it in memory.
package runtime.persistence

import java.util.concurrent.ConcurrentHashMap

class Persistence {
    private val stored = ConcurrentHashMap<String, String>()

    suspend fun get(key: String): String? = stored[key]

    suspend fun put(key: String, value: String) {
        stored[key] = value
    }
}
