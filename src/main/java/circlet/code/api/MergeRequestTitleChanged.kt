/*
 * Records a change of a merge request's title as a compact feed event, holding the old and new
 * title text.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable
import platform.common.ApiFlagAnnotation

@ApiSerializable
@ApiFlagAnnotation(CodeReviewService.Flags.ReviewCompactMessages::class)
data class MergeRequestTitleChanged(
    val oldTitle: String,
    val newTitle: String
) : CompactFeedEvent
