/*
 * Lists every review discussion as a jump location, since fits accepts any record; the base class
 * still drops discussions on files outside the changes.
 */
package circlet.code.review.changes

import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.PropagatedCodeDiscussion
import circlet.permissions.FeatureFlagsVm
import libraries.coroutines.extra.Lifetime
import runtime.reactive.ObservableMutableMap

/** Every discussion. */
class AllDiscussionsJumperProvider<TChange>(
    lifetime: Lifetime,
    discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>,
    changes: SortedChanges<TChange>,
    featureFlags: FeatureFlagsVm
) : BaseDiscussionsJumperProvider<TChange>(lifetime, discussions, changes, featureFlags) {
    override val title: String = "All discussions"
    override val entityName: String = "discussion"

    /**
     * With nothing filtered out, the locations within one file carry the indexes 0, 1, 2 and so
     * on, in order.
     */
    override fun fits(discussion: CodeDiscussionRecord): Boolean = true
}
