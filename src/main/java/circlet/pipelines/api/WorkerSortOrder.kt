/*
 * Selects a worker sort key, by name or by access time, and each variant carries a SortOrderType.
 */
package circlet.pipelines.api

import circlet.platform.api.annotations.HttpApiIdentifier
import circlet.platform.api.annotations.HttpApiName

@HttpApiIdentifier
sealed class WorkerSortOrder {
    @HttpApiIdentifier.Var
    data class Name(@HttpApiName("name") val sort: SortOrderType) : WorkerSortOrder()

    /**
     * Its sort field goes by the API name time.
     */
    @HttpApiIdentifier.Var
    data class AccessTime(@HttpApiName("time") val sort: SortOrderType) : WorkerSortOrder()
}
