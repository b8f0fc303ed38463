package circlet.code

/** A place in a review's file list to scroll to: a file, a line on either side, or a discussion in it. */
sealed class FileListLocation<out TChange> {
    data class File<out TChange>(val change: TChange) : FileListLocation<TChange>()

    data class NewLine<out TChange>(val change: TChange, val line: Int) : FileListLocation<TChange>()

    data class OldLine<out TChange>(val change: TChange, val line: Int) : FileListLocation<TChange>()

    data class Discussion<out TChange>(val change: TChange, val discussionId: String) : FileListLocation<TChange>()

    /** The [index]-th discussion of the file of [change], which is the discussion [discussionId]. */
    data class NthDiscussion<out TChange>(val change: TChange, val index: Int, val discussionId: String) : FileListLocation<TChange>()
}
