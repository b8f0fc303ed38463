package circlet.code.api

import circlet.platform.api.Ref

/** The content of a channel that holds the code discussion [codeDiscussion]. */
interface M2ChannelContentCodeDiscussionBase {
    val codeDiscussion: Ref<CodeDiscussionRecord>?
}
