/*
 * Field-less serializable compact feed event tagged with the ReviewCompactMessages API flag
 * annotation.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable
import platform.common.ApiFlagAnnotation

@ApiSerializable
@ApiFlagAnnotation(cls = CodeReviewService.Flags.ReviewCompactMessages::class)
class AuthorWaitsForReview : CompactFeedEvent
