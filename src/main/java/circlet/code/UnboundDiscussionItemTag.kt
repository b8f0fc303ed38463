package circlet.code

import circlet.code.api.CodeReviewUnboundDiscussionRecord
import circlet.code.review.ReviewDiscussionsVM
import circlet.m2.channel.ChannelItemModel
import circlet.m2.message.MessageTag
import circlet.platform.api.Ref

/** Marks the feed message [item] that opens the review discussion [discussion] of [discussions]. */
data class UnboundDiscussionItemTag(
    val discussion: Ref<CodeReviewUnboundDiscussionRecord>,
    val discussions: ReviewDiscussionsVM,
    val item: ChannelItemModel,
) : MessageTag
