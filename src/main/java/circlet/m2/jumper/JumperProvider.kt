package circlet.m2.jumper

import libraries.coroutines.extra.Lifetimed
import runtime.reactive.LoadingValue
import runtime.reactive.Property
import runtime.reactive.derived
import runtime.reactive.isLoaded

/** A list of items that a jumper steps through, one kind of item a provider. */
interface JumperProvider<T> : Lifetimed {
    val title: String
    val entityName: String
    val count: Property<Int>
    val items: Property<List<T>?>
    val ready: Property<LoadingValue<Any>>
    val canBeSelected: Property<Boolean>

    /** Whether the jumper shows this provider's [count]. */
    val hasCounter: Boolean get() = false

    /** A provider with its rank among a jumper's providers: the higher, the earlier chosen. */
    class WithPriority<T>(val provider: JumperProvider<T>, val priority: Int)
}

/** This provider with [priority]; no provider gives none, so absent providers drop out of `listOfNotNull`. */
fun <T> JumperProvider<T>?.withPriority(priority: Int): JumperProvider.WithPriority<T>? =
    this?.let { JumperProvider.WithPriority(it, priority) }

/** True while [provider] is loaded and has something to jump to. */
fun isEnabled(provider: JumperProvider<*>): Property<Boolean> =
    provider.derived { provider.ready.live.isLoaded && provider.count.live > 0 }
