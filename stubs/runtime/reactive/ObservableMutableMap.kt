// Stand-in for the maker's unpublished reactive runtime: a map whose readers follow its changes.
package runtime.reactive


/** A mutable map; read as a property (its [value] is a snapshot), it notifies on each change. */
class ObservableMutableMap<K, V> : Property<Map<K, V>> {
    private val snapshot = mutableProperty<Map<K, V>>(emptyMap())
    override val value: Map<K, V> get() = snapshot.value
    override val changes: Source<Map<K, V>> get() = snapshot.changes

    operator fun get(key: K): V? = value[key]
    operator fun set(key: K, item: V) { snapshot.value = value + (key to item) }
    fun remove(key: K) { snapshot.value = value - key }
}
