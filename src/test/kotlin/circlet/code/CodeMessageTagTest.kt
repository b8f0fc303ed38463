/*
 * Checks the two message-tag extensions that registerCodeMessageTagExtension adds to
 * chatMessageTagEP, fed by stub factories. One factory gives a review's discussions view model,
 * and the other gives a discussion's view model by reference. Each test builds a channel context
 * with its content, mode and messages. It then reads from each extension, in registration order,
 * either its readiness or the tags it gives a message.
 */
package circlet.code

import circlet.client.api.ChannelItemRecord
import circlet.client.api.M2ChannelContentInfo
import circlet.client.api.M2ChannelRecord
import circlet.client.api.chat.ChatContactRecord
import circlet.code.api.CodeDiscussionAddedFeedEvent
import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.CodeReviewRecord
import circlet.code.api.CodeReviewUnboundDiscussionRecord
import circlet.code.api.CodeSuggestedEditHeadContentDetails
import circlet.code.api.M2ChannelContentCodeDiscussion
import circlet.code.api.M2ChannelContentCodeReviewFeed
import circlet.code.review.CodeDiscussionVM
import circlet.code.review.ReviewDiscussionsVM
import circlet.m2.M2ChannelMode
import circlet.m2.channel.ChannelItemModel
import circlet.m2.channel.M2ChannelVm
import circlet.m2.channel.M2MessageList
import circlet.m2.message.ChatChannelItemTagExtensionContext
import circlet.m2.message.MessageTag
import circlet.m2.message.chatMessageTagEP
import circlet.platform.api.Ref
import circlet.platform.client.RecordStore
import circlet.workspaces.Workspace
import circlet.workspaces.WorkspacePermissions
import libraries.coroutines.extra.Lifetime
import runtime.reactive.VMCtx
import runtime.reactive.mutableProperty
import runtime.reactive.property
import kotlin.test.Test
import kotlin.test.assertEquals

class CodeMessageTagTest {
    private val store = RecordStore()
    private val review = Ref<CodeReviewRecord>("r1", "MergeRequestRecord", store)
    private val unbound = Ref<CodeReviewUnboundDiscussionRecord>("u1", "CodeReviewUnboundDiscussionRecord", store)
    private val withEdit = Ref<CodeDiscussionRecord>("d1", "CodeDiscussionRecord", store)
    private val plain = Ref<CodeDiscussionRecord>("d2", "CodeDiscussionRecord", store)
    private val connected = mutableProperty(false)
    /**
     * The review view model maps message id m1 to the unbound discussion, so in a review feed only
     * a message with id m1 gets an unbound-discussion tag. Its readiness follows connected.
     */
    private val reviewVm = ReviewDiscussionsVM(connected, property(mapOf("m1" to unbound)))
    private val edit = CodeSuggestedEditHeadContentDetails(withEdit)
    /**
     * The withEdit view model carries a suggested edit and the plain one carries none. That
     * difference decides between a SuggestedEditItemTag and a plain CodeDiscussionItemTag.
     */
    private val discussionVms = mapOf(withEdit to CodeDiscussionVM(withEdit, property(edit)), plain to CodeDiscussionVM(plain, property(null)))

    /**
     * The first factory fails the test when it is asked for any review other than review. The
     * second fails, through getValue, for any discussion outside discussionVms.
     */
    init {
        // each test registers its own factories; the last two extensions are this test's
        registerCodeMessageTagExtension({ _, _, ref -> reviewVm.also { assertEquals(review, ref) } }, { _, ref, _ -> discussionVms.getValue(ref) })
    }

    /**
     * A temporary message gets temporaryId tmp, and the tests expect no tags for it in any
     * channel.
     */
    private fun message(id: String, temporary: Boolean = false, details: CodeDiscussionAddedFeedEvent? = null) =
        ChannelItemModel(ChannelItemRecord(id, temporaryId = if (temporary) "tmp" else null, details = details))

    private fun context(ext: M2ChannelContentInfo?, mode: M2ChannelMode, vararg messages: ChannelItemModel): ChatChannelItemTagExtensionContext {
        val channel = M2ChannelVm(Lifetime.eternal, property(M2ChannelRecord(ChatContactRecord("c1", ext = ext))), mode, property(property(M2MessageList(messages.toList()))))
        return ChatChannelItemTagExtensionContext(Lifetime.eternal, Workspace(WorkspacePermissions(emptySet())), channel)
    }

    /** The tags that each of the two registered extensions gives [message] in [context]. */
    private fun tags(context: ChatChannelItemTagExtensionContext, message: ChannelItemModel) =
        chatMessageTagEP.extensions(context).takeLast(2).map { with(it) { VMCtx(Lifetime.eternal).tags(property(message)).value } }

    @Test
    fun `a review feed tags messages that open a discussion once its arena is connected`() {
        val feed = context(M2ChannelContentCodeReviewFeed(review), M2ChannelMode.Chat)
        val ready = chatMessageTagEP.extensions(feed).takeLast(2).map { it.ready }
        // Only the review extension waits: its readiness is false until connected turns true,
        // while the discussion extension is ready from the start.
        assertEquals(listOf(false, true), ready.map { it.value })
        connected.value = true
        assertEquals(true, ready[0].value)

        val sent = message("m1")
        // m1 is in the review view model's map, so the first extension tags it with the unbound
        // discussion and the second gives nothing.
        assertEquals(listOf(listOf(UnboundDiscussionItemTag(unbound, reviewVm, sent)), emptyList()), tags(feed, sent))
        assertEquals(listOf(emptyList(), emptyList()), tags(feed, message("m1", temporary = true)))
        // A message carrying a discussion-added event for plain gets that discussion's tag from
        // the second extension.
        val added = message("m2", details = CodeDiscussionAddedFeedEvent(plain, review))
        assertEquals(listOf(emptyList(), listOf(CodeDiscussionItemTag(discussionVms.getValue(plain)))), tags(feed, added))
    }

    @Test
    fun `a code discussion channel tags only its first sent message, with the suggested edit when there is one`() {
        val first = message("m1")
        val second = message("m2")
        val edited = context(M2ChannelContentCodeDiscussion(withEdit), M2ChannelMode.CodeDiscussion, first, second)
        // Only the first message of the list is tagged. withEdit's suggested edit yields a
        // SuggestedEditItemTag paired with that discussion's view model.
        assertEquals(listOf(emptyList(), listOf(SuggestedEditItemTag(edit, discussionVms.getValue(withEdit)))), tags(edited, first))
        assertEquals(listOf(emptyList(), emptyList()), tags(edited, second))
        val plainChannel = context(M2ChannelContentCodeDiscussion(plain), M2ChannelMode.CodeDiscussion, first)
        assertEquals(listOf(CodeDiscussionItemTag(discussionVms.getValue(plain))), tags(plainChannel, first)[1])
        // not in code-discussion mode, a temporary first message, and a plain chat channel: no tags
        val temporary = message("t1", temporary = true)
        // Each of the three contexts drops one condition: code-discussion mode, a sent first
        // message, or channel content.
        val none = listOf(tags(context(M2ChannelContentCodeDiscussion(plain), M2ChannelMode.Chat, first), first),
            tags(context(M2ChannelContentCodeDiscussion(plain), M2ChannelMode.CodeDiscussion, temporary), temporary),
            tags(context(null, M2ChannelMode.Chat, first), first))
        assertEquals(List(3) { listOf(emptyList<MessageTag>(), emptyList()) }, none)
    }
}
