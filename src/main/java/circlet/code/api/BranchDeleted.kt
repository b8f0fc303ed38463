/*
 * Serializable compact feed event carrying only the deleted branch's name, tagged with
 * ReviewCompactMessages.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable
import platform.common.ApiFlagAnnotation

@ApiSerializable
@ApiFlagAnnotation(cls = CodeReviewService.Flags.ReviewCompactMessages::class)
data class BranchDeleted(
    val branchName: String
) : CompactFeedEvent
