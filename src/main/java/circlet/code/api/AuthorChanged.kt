/*
 * Serializable compact review feed event recording an author change: a reference to the member
 * profile and the kind of change.
 */
package circlet.code.api

import circlet.client.api.TD_MemberProfile
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable
import platform.common.ApiFlagAnnotation

@ApiSerializable
@ApiFlagAnnotation(cls = CodeReviewService.Flags.ReviewCompactMessages::class)
data class AuthorChanged(
    val profile: Ref<TD_MemberProfile>,
    val changeType: ReviewerChangedType
) : CompactFeedEvent
