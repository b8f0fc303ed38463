// Stand-in for the maker's unpublished routing library: a location's query parameters.
package runtime.routing

import java.net.URLDecoder
import java.net.URLEncoder

/** Each query parameter's values, by name, in the order they were put. */
class LocationParameters(val values: Map<String, List<String>>) {
    /** The values of [name]; empty when it is not set. */
    operator fun get(name: String): List<String> = values[name].orEmpty()

    /** The parameters as a URL query: `name=value` pairs, encoded, joined by `&`. */
    fun toQueryString(): String = values.entries.joinToString("&") { (name, list) ->
        list.joinToString("&") { "${encode(name)}=${encode(it)}" }
    }

    companion object {
        /** The parameters that a URL query (without its `?`) writes. */
        fun parse(query: String): LocationParameters = LocationParameters(
            query.split('&').filter { it.isNotEmpty() }
                .map { it.substringBefore('=') to it.substringAfter('=', "") }
                .groupBy({ decode(it.first) }, { decode(it.second) })
        )

        private fun encode(text: String) = URLEncoder.encode(text, Charsets.UTF_8)
        private fun decode(text: String) = URLDecoder.decode(text, Charsets.UTF_8)
    }
}

/** Writes parameters one by one; a null value leaves its parameter out. */
class LocationParametersBuilder {
    private val values = LinkedHashMap<String, List<String>>()

    fun put(name: String, value: String?) {
        if (value != null) values[name] = listOf(value)
    }

    fun build() = LocationParameters(values)
}

fun locationParameters(build: LocationParametersBuilder.() -> Unit): LocationParameters =
    LocationParametersBuilder().apply(build).build()

/** These parameters without [name]. */
operator fun LocationParameters.minus(name: String): LocationParameters = LocationParameters(values - name)
