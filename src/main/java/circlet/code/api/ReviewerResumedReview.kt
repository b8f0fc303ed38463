/*
 * Field-less compact feed event that a reviewer resumed; a plain class, so equality is by
 * identity.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable
import platform.common.ApiFlagAnnotation

@ApiSerializable
@ApiFlagAnnotation(cls = CodeReviewService.Flags.ReviewCompactMessages::class)
class ReviewerResumedReview : CompactFeedEvent
