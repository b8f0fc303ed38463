/*
 * Serializable compact feed event carrying the CodeReviewState a merge request changed to, tagged
 * with the ReviewCompactMessages API flag.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable
import platform.common.ApiFlagAnnotation

@ApiSerializable
@ApiFlagAnnotation (CodeReviewService.Flags.ReviewCompactMessages::class)
data class MergeRequestStateChanged(
    val state: CodeReviewState
) : CompactFeedEvent
