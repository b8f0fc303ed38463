/*
 * Feed event for a code discussion added to a review. It resolves the discussion reference and
 * builds a thread on that discussion's channel, titled "Code discussion".
 */
package circlet.code.api

import circlet.client.api.CustomThread
import circlet.client.api.resolveWith
import circlet.platform.api.Ref
import circlet.platform.api.RefResolver
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
public class CodeDiscussionAddedFeedEvent(public val codeDiscussion: Ref<CodeDiscussionRecord>, public val codeReview: Ref<CodeReviewRecord>) : FeedEvent {
    override fun customThread(resolver: RefResolver?): CustomThread? {
        val discussion = codeDiscussion.resolveWith(resolver)
        val name = "Code discussion"
        // The second argument is true unless rootMessageDeleted is exactly true, so a null value
        // is treated as not deleted.
        return CustomThread(discussion.channel, !(discussion.rootMessageDeleted == true), name)
    }
}
