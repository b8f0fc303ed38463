/*
 * Feed event for a new code review discussion. It yields a thread only when the resolved
 * discussion has a channel. In that case the flag is always true and the title is "Code
 * discussion".
 */
package circlet.code.api

import circlet.client.api.CustomThread
import circlet.client.api.resolveWith
import circlet.platform.api.Ref
import circlet.platform.api.RefResolver
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
public class CodeReviewDiscussionAddedFeedEvent(val discussion: Ref<CodeReviewDiscussionRecord>) : FeedEvent {
    override fun customThread(resolver: RefResolver?): CustomThread? {
        return discussion.resolveWith(resolver).channel?.let { CustomThread(it, true, "Code discussion") }
    }
}
