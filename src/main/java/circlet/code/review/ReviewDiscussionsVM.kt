package circlet.code.review

import circlet.code.api.CodeReviewUnboundDiscussionRecord
import circlet.platform.api.Ref
import runtime.reactive.Property

/**
 * The discussions of a review's feed: whether their arena is connected yet, and, once loaded, the
 * discussion that each feed message opens, by message id.
 */
class ReviewDiscussionsVM(
    val arenaConnected: Property<Boolean>,
    val discussionsByItemId: Property<Map<String, Ref<CodeReviewUnboundDiscussionRecord>>?>,
)
