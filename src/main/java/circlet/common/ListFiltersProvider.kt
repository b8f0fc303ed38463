package circlet.common

import circlet.platform.client.KCircletClient
import runtime.persistence.Persistence
import runtime.routing.AsyncRouter
import runtime.routing.LocationParameters

/**
 * Builds a list's filters from parameter values, which come from the router's query or from what
 * [persistence] keeps under a key [K], and stores them there in their query form.
 */
interface ListFiltersProvider<F : ListFilters, K : Any> {
    val client: KCircletClient
    val persistence: Persistence

    suspend fun createFilters(client: KCircletClient, persistenceKey: K, getValues: suspend (String) -> List<String>): F

    suspend fun persist(persistenceKey: K, filters: F) {
        persistence.put(persistenceKey.toString(), filters.toParameters().toQueryString())
    }

    /** From the router's query parameters when it has any, else from what is stored, else [default]. */
    suspend fun fromQueryParametersOrPersistence(router: AsyncRouter.Builder, persistenceKey: K, default: F): F {
        val query = router.queryParameters
        if (query.values.isNotEmpty()) return createFilters(client, persistenceKey) { query[it] }
        val stored = persistence.get(persistenceKey.toString()) ?: return default
        val parameters = LocationParameters.parse(stored)
        return createFilters(client, persistenceKey) { parameters[it] }
    }
}
