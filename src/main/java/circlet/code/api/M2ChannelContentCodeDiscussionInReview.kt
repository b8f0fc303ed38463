package circlet.code.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/** A code discussion's channel, the discussion being in a review. */
@ApiSerializable
data class M2ChannelContentCodeDiscussionInReview(override val codeDiscussion: Ref<CodeDiscussionRecord>?) : M2ChannelContentCodeDiscussionBase
