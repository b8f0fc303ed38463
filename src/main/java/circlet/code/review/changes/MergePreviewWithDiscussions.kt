/*
 * Groups a merge preview with its discussions, held in an observable map keyed by string, and a
 * reactive property listing its code issues.
 */
package circlet.code.review.changes

import circlet.code.api.MergeRequestCodeIssue
import circlet.code.api.PropagatedCodeDiscussion
import circlet.code.review.MergePreviewWithFiles
import runtime.reactive.ObservableMutableMap
import runtime.reactive.Property

class MergePreviewWithDiscussions(
    val mergePreview: MergePreviewWithFiles,
    val discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>,
    val codeIssues: Property<List<MergeRequestCodeIssue>>
)
