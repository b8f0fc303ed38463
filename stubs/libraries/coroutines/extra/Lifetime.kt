// Stand-in for the maker's unpublished coroutine utilities: lifetimes, a tree of scopes whose end
// runs the actions registered on them.
package libraries.coroutines.extra

/** A scope that may end; actions added to it run once when it ends, children first. */
interface Lifetime {
    val isTerminated: Boolean

    /** Runs [action] when this lifetime ends, or now if it has ended already. */
    fun add(action: () -> Unit)

    companion object {
        /** Never ends. */
        val eternal: Lifetime = LifetimeSource()
    }
}

/** Something that lives for a [lifetime]. */
interface Lifetimed {
    val lifetime: Lifetime
}

/** A lifetime that its owner ends with [terminate]. */
class LifetimeSource : Lifetime {
    private val actions = ArrayList<() -> Unit>()
    override var isTerminated: Boolean = false
        private set

    override fun add(action: () -> Unit) {
        if (isTerminated) action() else synchronized(actions) { actions.add(action) }
    }

    /** Runs the registered actions, newest first, so children end before their parent. */
    fun terminate() {
        if (isTerminated) return
        isTerminated = true
        val toRun = synchronized(actions) { actions.toList().also { actions.clear() } }
        toRun.asReversed().forEach { it() }
    }
}

/** A child of this lifetime: it ends with its parent, or earlier by its own [LifetimeSource.terminate]. */
fun Lifetime.nested(): LifetimeSource {
    val child = LifetimeSource()
    if (this !== Lifetime.eternal) add { child.terminate() }
    return child
}
