package circlet.code.review.changes

import circlet.client.api.code.normalizeFilePath

/** A review's changes in file-list order, with the path each is shown under. */
class SortedChanges<TChange>(val sortedChanges: List<TChange>, private val getPath: (TChange) -> String) {
    /** The path of [change] in the normalised form that anchors are matched by. */
    fun getVisiblePath(change: TChange): String = getPath(change).normalizeFilePath()
}
