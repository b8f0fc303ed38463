package circlet.platform.client

import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.RefResolver
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.full.allSuperclasses

/** Resolves a reference through the store that issued it. */
fun <T> Ref<T>.resolve(): T = resolver.resolve(this)

/**
 * A record store, filled by whoever receives records (the client as replies arrive, or a caller
 * that builds them). [put] keeps a record under its class name and id, and under the names of its
 * supertypes (a reference read from a reply names the declared type), and hands out its reference.
 */
class RecordStore : RefResolver {
    private val records = ConcurrentHashMap<Pair<String, String>, Any>()

    fun <T : ARecord> put(record: T): Ref<T> {
        val typeName = record::class.simpleName!!
        (record::class.allSuperclasses + record::class).forEach { type -> type.simpleName?.let { records[it to record.id] = record } }
        return Ref(record.id, typeName, this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> resolve(ref: Ref<T>): T =
        records[ref.typeName to ref.id] as T? ?: throw NoSuchElementException("No ${ref.typeName} with id ${ref.id}")
}
