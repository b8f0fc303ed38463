// Stand-in for the maker's unpublished JSON library: a JSON tree (Jackson's nodes), a builder for
// objects, and text parsing and printing, both handed to Jackson.
package runtime.json

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode

/** Any JSON value: object, array, text, number, boolean or null. */
typealias JsonElement = JsonNode

private val mapper = ObjectMapper()

fun parseJson(text: String): JsonElement = mapper.readTree(text)

fun printJson(json: JsonElement): String = mapper.writeValueAsString(json)

/** A JSON object handed on whole, such as a call's payload. */
interface JsonObject {
    val node: ObjectNode
}

class JsonObjectWrapper(override val node: ObjectNode) : JsonObject

/** The object whose fields [build] writes. */
fun jsonObjectNode(build: JsonBuilderContext.() -> Unit): ObjectNode =
    mapper.createObjectNode().also { JsonBuilderContext(it).build() }

/** Writes the fields of one object. */
class JsonBuilderContext(private val node: ObjectNode) {
    fun put(key: String, value: String) {
        node.put(key, value)
    }

    fun put(key: String, value: Int) {
        node.put(key, value)
    }

    /** Writes under this key the value that [build] gives. */
    fun String.putValue(build: JsonValueBuilder.() -> Unit) {
        JsonValueBuilder { node.set<JsonNode>(this, it) }.build()
    }
}

/** Hands each value it is given to [add]: a text, a flag, a number, an object, or an array of values. */
class JsonValueBuilder(private val add: (JsonElement) -> Unit) {
    fun value(text: String) = add(mapper.nodeFactory.textNode(text))

    fun value(flag: Boolean) = add(mapper.nodeFactory.booleanNode(flag))

    fun value(number: Int) = add(mapper.nodeFactory.numberNode(number))

    fun value(number: Long) = add(mapper.nodeFactory.numberNode(number))

    fun value(number: Double) = add(mapper.nodeFactory.numberNode(number))

    fun value(build: JsonBuilderContext.() -> Unit) = add(jsonObjectNode(build))

    fun array(build: JsonValueBuilder.() -> Unit) {
        val array = mapper.createArrayNode()
        JsonValueBuilder { array.add(it) }.build()
        add(array)
    }
}
