package circlet.common

import runtime.routing.LocationParameters

/** The filters of a list, written as the query parameters of the list's location. */
interface ListFilters {
    fun toParameters(): LocationParameters
}
