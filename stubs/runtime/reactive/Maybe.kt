// Stand-in for the maker's unpublished reactive runtime: an optional value that keeps "no value"
// apart from "a null value".
package runtime.reactive

sealed class Maybe<out T> {
    abstract val hasValue: Boolean
    abstract val asNullable: T?

    object None : Maybe<Nothing>() {
        override val hasValue: Boolean get() = false
        override val asNullable: Nothing? get() = null
    }

    data class Just<out T>(val value: T) : Maybe<T>() {
        override val hasValue: Boolean get() = true
        override val asNullable: T get() = value
    }
}
