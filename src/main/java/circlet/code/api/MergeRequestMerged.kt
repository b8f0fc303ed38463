/*
 * Serializable compact feed event recording a merge request merge by its source and target branch
 * names, tagged with ReviewCompactMessages.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable
import platform.common.ApiFlagAnnotation

@ApiSerializable
@ApiFlagAnnotation (CodeReviewService.Flags.ReviewCompactMessages::class)
data class MergeRequestMerged(
    val sourceBranch: String,
    val targetBranch: String
) : CompactFeedEvent
