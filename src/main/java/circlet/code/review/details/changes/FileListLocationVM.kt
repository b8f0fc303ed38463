/*
 * Works out where a changed-file list should scroll and what it shows as selected.
 * getFileListScrollTo picks an initial location: a discussion in the selected file first, then the
 * first file with selected lines (split by old or new side), then just the selected file. After
 * that it follows later selection changes as plain file locations. mapSelectedLines matches
 * path-keyed selections to file objects. asFileListSelection wraps a read-only location in a
 * writable copy.
 */
package circlet.code.review.details.changes

import circlet.client.api.GitMergedFile
import circlet.client.api.code.DiffLineNumber
import circlet.code.FileListLocation
import circlet.code.review.discussions.SelectedDiffLineRange

import libraries.coroutines.extra.Lifetimed

import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.property.mapForNotNull
import runtime.reactive.property.startWith

object FileListLocationVM {
    fun Lifetimed.getFileListScrollTo(
        selectedChange: Property<GitMergedFile>,
        changes: List<GitMergedFile>,
        selectedLines: Map<String, SelectedDiffLineRange>?,
        discussionId: String? = null
    ) = getFileListScrollTo<GitMergedFile, String>(
        selectedChange,
        changes,
        selectedLines?.takeIf { it.isNotEmpty() }?.let { { file -> selectedLines[file.name] } },
        discussionId = discussionId
    )

    fun <TChange, TChangeKey> Lifetimed.getFileListScrollTo(
        selectedChange: Property<TChange?>,
        changes: List<TChange>,
        getSelectedDiffLineRange: ((TChange) -> SelectedDiffLineRange?)?,
        discussionId: String? = null
    ): Property<FileListLocation<TChange>?> {
        val fileChangesSelected = mapForNotNull(selectedChange) {
            FileListLocation.File<TChange>(it)
        }

        val selectedChangeVal = selectedChange.value
        val scrollTo =
            if (selectedChangeVal != null && discussionId != null) {
                FileListLocation.Discussion(selectedChangeVal, discussionId)
            } else if (getSelectedDiffLineRange != null) {
                changes.firstNotNullOfOrNull { change ->
                    getSelectedDiffLineRange(change)?.let { change to it.lineNumber }
                }?.let { (change, lineNumber) ->
                    if (lineNumber.type == DiffLineNumber.Side.NEW) {
                        FileListLocation.NewLine(change, lineNumber.number)
                    } else {
                        FileListLocation.OldLine(change, lineNumber.number)
                    }
                }
            } else {
                selectedChangeVal?.let { FileListLocation.File<TChange>(it) }
            }
        // scrollTo is computed only once, from the values at call time. Later selection changes
        // reach the result only through fileChangesSelected.
        return startWith(fileChangesSelected, scrollTo)
    }

    fun mapSelectedLines(
        selectedLines: Map<String, SelectedDiffLineRange>?,
        sortedChanges: List<GitMergedFile>
    ): Map<GitMergedFile, SelectedDiffLineRange>? {
        // Paths with no matching file are dropped, and a name shared by several files maps to the
        // first one. Null input returns null.
        return selectedLines?.mapNotNull { (filePath, range) ->
            val file = sortedChanges.firstOrNull { it.name == filePath }
            if (file != null) file to range else null
        }?.toMap()
    }

    fun <TChange> Lifetimed.asFileListSelection(p: Property<FileListLocation<TChange>?>): MutableProperty<FileListLocation<TChange>?> {
        val sourceWithWriteback = Property.createMutable(p.value)
        // copy changes of p into sourceWithWriteback; writes to sourceWithWriteback do not go back to p
        p.changes.forEach(lifetime) { sourceWithWriteback.value = it }
        return sourceWithWriteback
    }
}
