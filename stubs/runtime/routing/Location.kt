// Stand-in for the maker's unpublished routing library: a place in the app, named by its URL.
package runtime.routing

data class Location(val url: String) {
    /** This place with [parameters] as its query. */
    fun withParameters(parameters: LocationParameters): Location {
        val query = parameters.toQueryString()
        return if (query.isEmpty()) this else Location("$url?$query")
    }
}
