package circlet.code.api

import circlet.client.api.M2ChannelContentInfo
import circlet.platform.api.Ref

/** The content of a channel that holds the code discussion [codeDiscussion]. */
interface M2ChannelContentCodeDiscussionBase : M2ChannelContentInfo {
    val codeDiscussion: Ref<CodeDiscussionRecord>?
}
