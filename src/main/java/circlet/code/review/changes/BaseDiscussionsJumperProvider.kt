/*
 * Subclasses supply fits, title and entityName; items regroups the live discussion map by anchor
 * path, then walks the sorted changes so locations follow file-list order. Both items and count
 * are derived, so they follow edits to the map.
 */
package circlet.code.review.changes

import circlet.client.api.code.normalizeFilePath
import circlet.code.FileListLocation
import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.PropagatedCodeDiscussion
import circlet.m2.jumper.JumperProvider
import circlet.m2.jumper.isEnabled
import circlet.permissions.FeatureFlagsVm
import circlet.platform.client.resolve
import libraries.coroutines.extra.Lifetime
import runtime.reactive.LoadingValue
import runtime.reactive.ObservableMutableMap
import runtime.reactive.Property
import runtime.reactive.derived
import runtime.reactive.property

/**
 * Jumps through the review's discussions that [fits] accepts, counted: one location each, in
 * sorted-change order, naming the discussion's index among all discussions of its file.
 * Discussions on files not among the changes give no location.
 */
abstract class BaseDiscussionsJumperProvider<TChange>(
    override val lifetime: Lifetime,
    private val discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>,
    private val changes: SortedChanges<TChange>,
    featureFlags: FeatureFlagsVm
) : JumperProvider<FileListLocation<TChange>> {
    protected abstract fun fits(discussion: CodeDiscussionRecord): Boolean

    override val hasCounter: Boolean get() = true

    override val items: Property<List<FileListLocation.NthDiscussion<TChange>>> = derived {
        // Anchor paths are normalised the same way as SortedChanges.getVisiblePath, so both sides
        // compare equal for one file.
        val byPath = discussions.live.values.groupBy { it.anchor.filename.normalizeFilePath() }
        // The index is taken before filtering: if a file has discussions a, b and c and only c
        // fits, the single location is NthDiscussion(change, 2, c's id).
        changes.sortedChanges.flatMap { change ->
            byPath[changes.getVisiblePath(change)].orEmpty().withIndex()
                .filter { fits(it.value.discussion.resolve()) }
                .map { FileListLocation.NthDiscussion(change, it.index, it.value.discussion.id) }
        }
    }

    /**
     * Count is the size of items, so it covers only discussions on listed files, not every entry
     * of the map.
     */
    override val count: Property<Int> = derived { items.live.size }

    override val ready: Property<LoadingValue<Any>> = property(LoadingValue.Loaded(Unit))
    override val canBeSelected: Property<Boolean> = isEnabled(this)
}
