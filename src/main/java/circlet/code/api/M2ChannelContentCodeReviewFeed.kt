package circlet.code.api

import circlet.client.api.M2ChannelContentInfo
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/** The content of the feed channel of the review [codeReview]. */
@ApiSerializable
data class M2ChannelContentCodeReviewFeed(val codeReview: Ref<CodeReviewRecord>?) : M2ChannelContentInfo
