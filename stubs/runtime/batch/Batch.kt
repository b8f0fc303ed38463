// Stand-in for the maker's unpublished paging library: one page of results and the request for one.
package runtime.batch

/** One page of [data]; [next] is the offset of the page after it, [totalCount] the count of all. */
data class Batch<out T>(val next: String, val totalCount: Int?, val data: List<T>)

/** Asks for [batchSize] items from [offset] on (from the start when null). */
data class BatchInfo(val offset: String?, val batchSize: Int)
