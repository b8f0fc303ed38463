// Stand-in for the maker's unpublished reactive runtime: one child lifetime at a time.
package runtime.reactive

import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.LifetimeSource
import libraries.coroutines.extra.nested

/** Hands out children of [parent] one at a time: [next] ends the previous one, [clear] ends it alone. */
class SequentialLifetimes(private val parent: Lifetime) {
    private var current: LifetimeSource? = null

    fun next(): LifetimeSource {
        clear()
        return parent.nested().also { current = it }
    }

    fun clear() {
        current?.terminate()
        current = null
    }
}
