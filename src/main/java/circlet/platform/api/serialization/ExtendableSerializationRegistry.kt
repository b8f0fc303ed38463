package circlet.platform.api.serialization

import circlet.platform.api.CallContext
import java.util.concurrent.ConcurrentHashMap
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement

/**
 * The registry of API types: maps a type name to the handler that reads a value of that type from
 * JSON and the one that writes it, and reads or writes a value by name. jsonify_X functions are
 * handed it to write nested values through.
 */
class ExtendableSerializationRegistry {
    private val names = ConcurrentHashMap.newKeySet<String>()
    private val readers = ConcurrentHashMap<String, suspend (JsonElement, CallContext) -> Any?>()
    private val writers = ConcurrentHashMap<String, (Any, JsonBuilderContext) -> Unit>()

    /** Declares [name] a registered type; its handlers come with [registerAll] and [registerSerializerAll]. */
    fun register(name: String) {
        names += name
    }

    fun registerSerializer(name: String) {
        names += name
    }

    fun registerAll(names: List<String>, reader: suspend (String, JsonElement, CallContext) -> Any?) = names.forEach { name ->
        register(name)
        readers[name] = { json, context -> reader(name, json, context) }
    }

    fun registerSerializerAll(
        names: List<String>,
        writer: (String, Any, JsonBuilderContext, ExtendableSerializationRegistry) -> Unit
    ) = names.forEach { name ->
        registerSerializer(name)
        writers[name] = { value, builder -> writer(name, value, builder, this) }
    }

    fun isRegistered(name: String): Boolean = name in names

    suspend fun read(name: String, json: JsonElement, context: CallContext): Any? = handler(readers, name)(json, context)

    fun write(name: String, value: Any, builder: JsonBuilderContext) = handler(writers, name)(value, builder)

    private fun <H> handler(handlers: Map<String, H>, name: String): H =
        handlers[name] ?: throw IllegalArgumentException("type $name is not registered")
}

/** Registers the type [T] under [name]; an extension, since on the JVM it would clash with the member. */
inline fun <reified T : Any> ExtendableSerializationRegistry.register(name: String) = register(name)

inline fun <reified T : Any> ExtendableSerializationRegistry.registerSerializer(name: String) = registerSerializer(name)
