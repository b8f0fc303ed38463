/*
 * Serializable batch of merged files paired with the code discussions anchored to them,
 * implementing WithAnchors over that batch type.
 */
package circlet.code.api

import circlet.client.api.GitMergedFile
import circlet.platform.api.serialization.ApiSerializable
import platform.common.ApiFlagAnnotation
import runtime.batch.Batch

/**
 * The type carries the FilterReviewChangesOwnedByMe flag, while codeIssues has its own CodeIssues
 * flag and defaults to null when omitted.
 */
@ApiSerializable
@ApiFlagAnnotation(CodeReviewService.Flags.FilterReviewChangesOwnedByMe::class)
class MergeRequestFilesWithAnchors(
    override val payload: Batch<GitMergedFile>,
    override val discussions: List<PropagatedCodeDiscussion>,
    @property:ApiFlagAnnotation(CodeReviewService.Flags.CodeIssues::class)
    val codeIssues: List<PropagatedCodeIssue>? = null
) : WithAnchors<Batch<GitMergedFile>>
