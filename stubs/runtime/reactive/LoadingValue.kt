// Stand-in for the maker's unpublished reactive runtime: a value that may still be loading.
package runtime.reactive

sealed class LoadingValue<out T> {
    object Loading : LoadingValue<Nothing>()
    data class Loaded<out T>(val value: T) : LoadingValue<T>()
}

val LoadingValue<*>.isLoaded: Boolean get() = this is LoadingValue.Loaded
