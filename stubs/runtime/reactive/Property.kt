// Stand-in for the maker's unpublished reactive runtime: a value that readers can follow.
package runtime.reactive

/** A current [value]. */
interface Property<out T> {
    val value: T
}

private class ConstProperty<out T>(override val value: T) : Property<T>

/** A property that keeps [value]. */
fun <T> property(value: T): Property<T> = ConstProperty(value)
