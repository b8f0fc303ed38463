/*
 * Pairs a serializable batch of changes in review with their propagated code discussions and,
 * under the CodeIssues flag, propagated code issues, which default to null.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable
import platform.common.ApiFlagAnnotation
import runtime.batch.Batch

@ApiSerializable
class ChangeInReviewBatchWithAnchors(
    override val payload: Batch<ChangeInReview>,
    override val discussions: List<PropagatedCodeDiscussion>,
    @property:ApiFlagAnnotation(cls = CodeReviewService.Flags.CodeIssues::class) val codeIssues: List<PropagatedCodeIssue>? = null
) : WithAnchors<Batch<ChangeInReview>>
