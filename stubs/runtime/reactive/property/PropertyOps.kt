// Stand-in for the maker's unpublished reactive runtime: properties made from other properties.
package runtime.reactive.property

import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.Property
import runtime.reactive.derived
import runtime.reactive.mutableProperty

/** [transform] of this property's value, kept up to date while [lifetime] lasts. */
fun <T, R> Property<T>.map(lifetime: Lifetime, transform: (T) -> R): Property<R> =
    lifetime.derived { transform(this@map.live) }

/** [transform] of [source]'s value while it is not null; null while it is. */
fun <T : Any, R> Lifetimed.mapForNotNull(source: Property<T?>, transform: (T) -> R): Property<R?> =
    derived { source.live?.let(transform) }

/** Starts at [first], then takes each later value of [source]. */
fun <T> Lifetimed.startWith(source: Property<T>, first: T): Property<T> =
    mutableProperty(first).also { result -> source.changes.forEach(lifetime) { result.value = it } }
