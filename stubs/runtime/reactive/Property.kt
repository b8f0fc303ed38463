// Stand-in for the maker's unpublished reactive runtime: a value that readers can follow.
package runtime.reactive

import libraries.coroutines.extra.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

/** Tells its listeners of values as they come, until the listener's lifetime ends. */
interface Source<out T> {
    fun forEach(lifetime: Lifetime, action: (T) -> Unit)
}

/** A current [value]; [changes] tells of later values only, [forEach] runs now and on each change. */
interface Property<out T> : Source<T> {
    val value: T
    val changes: Source<T>

    override fun forEach(lifetime: Lifetime, action: (T) -> Unit) {
        action(value)
        changes.forEach(lifetime, action)
    }

    /** Runs now with no previous value, then on each change with the value before it. */
    fun forEachWithPrevious(lifetime: Lifetime, action: (T?, T) -> Unit) {
        var previous: T? = null
        forEach(lifetime) { next -> action(previous, next).also { previous = next } }
    }

    companion object {
        fun <T> createMutable(value: T): MutableProperty<T> = mutableProperty(value)
    }
}

/** A property whose [value] can be set; setting a different value notifies the listeners. */
interface MutableProperty<T> : Property<T> {
    override var value: T
}

private object NoChanges : Source<Nothing> {
    override fun forEach(lifetime: Lifetime, action: (Nothing) -> Unit) {}
}

private class ConstProperty<out T>(override val value: T) : Property<T> {
    override val changes: Source<T> get() = NoChanges
}

private class ValueProperty<T>(initial: T) : MutableProperty<T> {
    private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

    override var value: T = initial
        set(next) {
            if (next == field) return
            field = next
            listeners.forEach { it(next) }
        }

    override val changes: Source<T> = object : Source<T> {
        override fun forEach(lifetime: Lifetime, action: (T) -> Unit) {
            if (lifetime.isTerminated) return
            val listener: (T) -> Unit = { if (!lifetime.isTerminated) action(it) }
            listeners.add(listener)
            lifetime.add { listeners.remove(listener) }
        }
    }
}

/** A property that keeps [value]. */
fun <T> property(value: T): Property<T> = ConstProperty(value)

/** A property whose value is set from outside. */
fun <T> mutableProperty(value: T): MutableProperty<T> = ValueProperty(value)
