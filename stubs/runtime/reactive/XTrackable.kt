// Stand-in for the maker's unpublished reactive runtime: reactive blocks (derived values and
// effects) that rerun when a property they read live changes.
package runtime.reactive

import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/** Runs a reactive block: a property read [live] (or by [getLive]) is read and followed by the block. */
abstract class XTrackable {
    abstract fun <T> getLive(p: Property<T>): T

    @get:JvmName("live")
    val <T> Property<T>.live: T get() = getLive(this)
}

/** The receiver of an [effect] block: reads live, and holds a [lifetime] that ends before the next run. */
abstract class XTrackableLifetimed : XTrackable(), Lifetimed

private class TrackedRun(override val lifetime: Lifetime, private val rerun: () -> Unit) : XTrackableLifetimed() {
    private val followed = HashSet<Property<*>>()

    override fun <T> getLive(p: Property<T>): T {
        if (followed.add(p)) p.changes.forEach(lifetime) { rerun() }
        return p.value
    }
}

/** Runs [block] now and again, in a fresh nested lifetime, whenever a property it read live changes. */
fun Lifetime.effect(block: XTrackableLifetimed.() -> Unit) {
    val runs = SequentialLifetimes(this)
    fun run() {
        val lifetime = runs.next()
        TrackedRun(lifetime) { if (!lifetime.isTerminated) run() }.block()
    }
    run()
}

/** A property computed by [compute] and recomputed whenever a property it read live changes. */
fun <T> Lifetime.derived(compute: XTrackable.() -> T): Property<T> {
    var result: MutableProperty<T>? = null
    effect {
        val next = compute()
        result?.let { it.value = next } ?: run { result = mutableProperty(next) }
    }
    return result!!
}

fun <T> Lifetimed.derived(compute: XTrackable.() -> T): Property<T> = lifetime.derived(compute)

fun Lifetimed.effect(block: XTrackableLifetimed.() -> Unit) = lifetime.effect(block)
