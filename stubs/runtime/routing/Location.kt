// Stand-in for the maker's unpublished routing library: a place in the app, named by its URL.
package runtime.routing

data class Location(val url: String)
