package circlet.code.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/** A code discussion's channel. */
@ApiSerializable
data class M2ChannelContentCodeDiscussion(override val codeDiscussion: Ref<CodeDiscussionRecord>?) : M2ChannelContentCodeDiscussionBase
