/*
 * The direction of a sort: ASC ascending, DESC descending.
 */
package circlet.pipelines.api

enum class SortOrderType { ASC, DESC }
