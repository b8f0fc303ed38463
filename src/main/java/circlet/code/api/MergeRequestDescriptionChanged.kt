/*
 * Serializable compact feed event for a merge request description change, tagged with the
 * ReviewCompactMessages API flag.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable
import platform.common.ApiFlagAnnotation

@ApiSerializable
@ApiFlagAnnotation (CodeReviewService.Flags.ReviewCompactMessages::class)
data class MergeRequestDescriptionChanged(
    val isUpdated: Boolean
) : CompactFeedEvent
