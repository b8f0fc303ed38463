/*
 * Carries the review changes for a set of commits, a flag telling whether that list is complete,
 * the discussions map keyed by string, and reactive code issues.
 */
package circlet.code.review.changes

import circlet.code.api.ChangeInReview
import circlet.code.api.MergeRequestCodeIssue
import circlet.code.api.PropagatedCodeDiscussion
import runtime.reactive.ObservableMutableMap
import runtime.reactive.Property

class ReviewChangesForCommitsSet(
    val list: List<ChangeInReview>,
    val changesAreComplete: Boolean,
    val discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>,
    val codeIssues: Property<List<MergeRequestCodeIssue>>
)
