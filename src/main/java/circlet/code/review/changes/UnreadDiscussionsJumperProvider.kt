/*
 * Narrows the shared discussion jumper to discussions whose record has its unread flag set.
 * Construction goes through create, which returns null instead of a provider when the feature flag
 * is off.
 */
package circlet.code.review.changes

import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.CodeReviewRecord
import circlet.code.api.PropagatedCodeDiscussion
import circlet.permissions.FeatureFlagsVm
import circlet.platform.api.Ref
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime
import runtime.reactive.ObservableMutableMap

/**
 * Discussions the current user has not read all of. [create] gives no provider while the
 * [FeatureFlagsVm.FeatureFlag.UnreadDiscussions] feature is off.
 */
class UnreadDiscussionsJumperProvider<TChange>(
    lifetime: Lifetime,
    discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>,
    changes: SortedChanges<TChange>,
    featureFlags: FeatureFlagsVm
) : BaseDiscussionsJumperProvider<TChange>(lifetime, discussions, changes, featureFlags) {
    override val title: String = "Unread discussions"
    override val entityName: String = "discussion"

    /**
     * Read discussions give no location but keep their place in the per-file index, so the
     * numbering matches that of the all-discussions jumper.
     */
    override fun fits(discussion: CodeDiscussionRecord): Boolean = discussion.unread

    companion object {
        /**
         * IsEnabled is evaluated once per call, so whether a provider exists is fixed when it is
         * created.
         */
        fun <TChange> create(
            lifetime: Lifetime,
            workspace: Workspace,
            codeReview: Ref<CodeReviewRecord>,
            discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>,
            changes: SortedChanges<TChange>,
            featureFlags: FeatureFlagsVm
        ): UnreadDiscussionsJumperProvider<TChange>? =
            if (featureFlags.isEnabled(FeatureFlagsVm.FeatureFlag.UnreadDiscussions)) UnreadDiscussionsJumperProvider(lifetime, discussions, changes, featureFlags) else null
    }
}
