// Stand-in for the maker's unpublished routing library: the router that opens the app's places.
package runtime.routing

class AsyncRouter {
    /** A route being built for [location]: what it opens and with which query parameters. */
    class Builder(val location: Location) {
        val queryParameters: LocationParameters
            get() = LocationParameters.parse(location.url.substringAfter('?', ""))
    }
}
