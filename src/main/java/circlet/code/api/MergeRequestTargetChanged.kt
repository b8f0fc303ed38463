/*
 * Records a change of a merge request's target branch as a compact feed event, holding the
 * previous and next branch names.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable
import platform.common.ApiFlagAnnotation

@ApiSerializable
@ApiFlagAnnotation(CodeReviewService.Flags.ReviewCompactMessages::class)
data class MergeRequestTargetChanged(
    val prevBranch: String,
    val nextBranch: String
) : CompactFeedEvent
