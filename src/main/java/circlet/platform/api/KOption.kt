package circlet.platform.api

/** A parameter that may be left out: [none] leaves the value as it is. */
sealed class KOption<out T> {
    object None : KOption<Nothing>()

    companion object {
        fun <T> none(): KOption<T> = None
    }
}
