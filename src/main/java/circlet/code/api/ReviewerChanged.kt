/*
 * Compact review feed event recording a reviewer change: the member profile affected, the kind of
 * change, and the personally flag, tagged with ReviewCompactMessages.
 */
package circlet.code.api

import circlet.client.api.TD_MemberProfile
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable
import platform.common.ApiFlagAnnotation

@ApiSerializable
@ApiFlagAnnotation(cls = CodeReviewService.Flags.ReviewCompactMessages::class)
data class ReviewerChanged(
        val profile: Ref<TD_MemberProfile>,
        val changeType: ReviewerChangedType,
        val personally: Boolean
) : CompactFeedEvent
