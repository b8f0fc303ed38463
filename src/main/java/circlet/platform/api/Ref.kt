package circlet.platform.api

/**
 * Names a record of type [typeName] by its [id]. [resolver] is the record store that issued the
 * reference; two references are equal when they name the same record.
 */
class Ref<out T>(val id: String, val typeName: String, val resolver: RefResolver) {
    override fun equals(other: Any?): Boolean = other is Ref<*> && other.id == id && other.typeName == typeName
    override fun hashCode(): Int = 31 * id.hashCode() + typeName.hashCode()
    override fun toString(): String = "Ref($typeName:$id)"
}

/** A record store: finds the record that a reference names. */
interface RefResolver {
    /** The record [ref] names; fails when this store does not hold it. */
    fun <T> resolve(ref: Ref<T>): T
}
