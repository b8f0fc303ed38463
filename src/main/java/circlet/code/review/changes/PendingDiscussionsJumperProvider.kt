/*
 * Narrows the shared discussion jumper to drafts by testing each record's pending flag. Create
 * reads the feature flags before constructing, so callers must be ready for a null provider.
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
 * The current user's unpublished draft discussions. [create] gives no provider while the
 * [FeatureFlagsVm.FeatureFlag.PendingDiscussions] feature is off.
 */
class PendingDiscussionsJumperProvider<TChange>(
    lifetime: Lifetime,
    discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>,
    changes: SortedChanges<TChange>,
    featureFlags: FeatureFlagsVm
) : BaseDiscussionsJumperProvider<TChange>(lifetime, discussions, changes, featureFlags) {
    override val title: String = "Pending discussions"
    override val entityName: String = "discussion"

    /**
     * A record that is not pending gives no location but still takes a place in its file's
     * numbering.
     */
    override fun fits(discussion: CodeDiscussionRecord): Boolean = discussion.pending

    companion object {
        /**
         * The flag is read once, when create runs: a provider made while the feature is on is not
         * withdrawn if the feature is later turned off.
         */
        fun <TChange> create(
            lifetime: Lifetime,
            workspace: Workspace,
            codeReview: Ref<CodeReviewRecord>,
            discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>,
            changes: SortedChanges<TChange>,
            featureFlags: FeatureFlagsVm
        ): PendingDiscussionsJumperProvider<TChange>? =
            if (featureFlags.isEnabled(FeatureFlagsVm.FeatureFlag.PendingDiscussions)) PendingDiscussionsJumperProvider(lifetime, discussions, changes, featureFlags) else null
    }
}
