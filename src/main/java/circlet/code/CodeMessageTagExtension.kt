/*
 * Registers two chat message tag extensions that attach code review and code discussion tags to
 * channel messages. Each extension computes its tags in a derived property bound to the context
 * lifetime, reading live channel state so the tags recompute when that state changes. The first
 * serves code review feed channels: it looks up a discussion by message id and reports readiness
 * from the discussions arena connection. The second serves code discussion channels, tagging only
 * the first message, and feed items created by discussion-added events. Both build view models
 * through the factories passed in, and a suggested edit takes the place of the plain discussion
 * tag.
 */
package circlet.code

import circlet.code.api.CodeDiscussionAddedFeedEvent
import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.CodeReviewRecord
import circlet.code.api.M2ChannelContentCodeDiscussionBase
import circlet.code.api.M2ChannelContentCodeReviewFeed
import circlet.code.review.CodeDiscussionVM
import circlet.code.review.ReviewDiscussionsVM
import circlet.m2.M2ChannelMode
import circlet.m2.channel.ChannelItemModel
import circlet.m2.channel.M2ChannelVm
import circlet.m2.message.ChatChannelItemTagExtensionContext
import circlet.m2.message.ChatMessageTagExtension
import circlet.m2.message.MessageTag
import circlet.m2.message.chatMessageTagEP
import circlet.platform.api.Ref
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.Property
import runtime.reactive.XTrackable
import runtime.reactive.derived

/**
 * The two factories take their arguments in different orders: the review factory takes (Workspace,
 * Lifetime, Ref) and the discussion factory takes (Workspace, Ref, Lifetime).
 */
fun registerCodeMessageTagExtension(
    reviewDiscussionsVM: (Workspace, Lifetime, Ref<CodeReviewRecord>) -> ReviewDiscussionsVM,
    codeDiscussionVM: (Workspace, Ref<CodeDiscussionRecord>, Lifetime) -> CodeDiscussionVM,
) {

    // code review feed extension
    chatMessageTagEP.register { ctx: ChatChannelItemTagExtensionContext ->
        object : ChatMessageTagExtension {
            // not ready until the review discussions arena is connected
            override val ready: Property<Boolean> = ctx.lifetime.derived {
                // A missing channel or non-review content counts as ready, so other channels never
                // wait on the arena.
                val channel = ctx.channel ?: return@derived true
                val content = channel.contentInfo.live
                if (content !is M2ChannelContentCodeReviewFeed) return@derived true

                // The factory is called again on each recompute with the context lifetime, and
                // readiness then tracks the arena's live connection flag.
                val discussionsModel = reviewDiscussionsVM(ctx.workspace, ctx.lifetime, content.codeReview!!)
                discussionsModel.arenaConnected.live
            }

            override fun Lifetimed.tags(message: Property<ChannelItemModel>): Property<List<MessageTag>> {
                return ctx.lifetime.derived {
                    val channel = ctx.channel ?: return@derived emptyList()
                    val content = channel.contentInfo.live
                    if (content !is M2ChannelContentCodeReviewFeed) return@derived emptyList()

                    val discussionsModel = reviewDiscussionsVM(ctx.workspace, ctx.lifetime, content.codeReview!!)
                    // Temporary items get no tags; a real item is matched by its id in the
                    // discussions map, and a null map also yields no tags.
                    val item = message.live?.takeIf { !it.isTemporary } ?: return@derived emptyList()
                    val discussion = discussionsModel.discussionsByItemId.live?.get(item.id) ?: return@derived emptyList()
                    listOf(UnboundDiscussionItemTag(discussion, discussionsModel, item))
                }
            }
        }
    }

    // code discussion channel and projected feed item extension
    chatMessageTagEP.register { ctx: ChatChannelItemTagExtensionContext ->
        object : ChatMessageTagExtension {
            override fun Lifetimed.tags(message: Property<ChannelItemModel>): Property<List<MessageTag>> {
                return ctx.lifetime.derived {
                    val channel = ctx.channel ?: return@derived emptyList()
                    val messageLive = message.live ?: return@derived emptyList()

                    // This extension picks the case from the channel contact's ext, while the
                    // review extension above reads contentInfo.
                    when (val content = channel.channel.live?.contact?.ext) {
                        is M2ChannelContentCodeDiscussionBase ->
                            when {
                                // Discussion content yields tags only while the channel is in
                                // CodeDiscussion mode; other modes get an empty list.
                                channel.mode is M2ChannelMode.CodeDiscussion && !messageLive.isTemporary ->
                                    codeDiscussionMessageTags(content, channel, messageLive) { discussion, childLifetime ->
                                        codeDiscussionVM(
                                            ctx.workspace,
                                            discussion,
                                            childLifetime
                                        )
                                    }.live

                                else -> emptyList()
                            }

                        is M2ChannelContentCodeReviewFeed ->
                            when {
                                // In a review feed, any non-temporary item may carry a projected
                                // discussion, which projectedItemTags checks.
                                !messageLive.isTemporary ->
                                    projectedItemTags(messageLive) { discussion, childLifetime ->
                                        codeDiscussionVM(
                                            ctx.workspace,
                                            discussion,
                                            childLifetime
                                        )
                                    }.live

                                else -> emptyList()
                            }

                        else -> emptyList()
                    }
                }
            }
        }
    }
}

/**
 * Tags only items whose details are a CodeDiscussionAddedFeedEvent, creating that discussion's
 * view model with this receiver's lifetime.
 */
private fun Lifetimed.projectedItemTags(
    message: ChannelItemModel,
    codeDiscussionVM: (Ref<CodeDiscussionRecord>, Lifetime) -> CodeDiscussionVM,
): Property<List<MessageTag>> {
    return derived {
        val details = message.details
        if (details !is CodeDiscussionAddedFeedEvent) return@derived emptyList()
        val discussionModel = codeDiscussionVM(details.codeDiscussion, lifetime)
        discussionTags(discussionModel)
    }
}

/**
 * Always returns exactly one tag: a SuggestedEditItemTag when the discussion's live suggested edit
 * is non-null, otherwise a CodeDiscussionItemTag.
 */
private fun XTrackable.discussionTags(discussionModel: CodeDiscussionVM): List<MessageTag> {
    return discussionModel.suggestedEdit.live?.let { suggEditVm ->
        listOf<MessageTag>(
            SuggestedEditItemTag(suggEditVm, discussionModel)
        )
    } ?: listOf(CodeDiscussionItemTag(discussionModel))
}

private fun Lifetimed.codeDiscussionMessageTags(
    content: M2ChannelContentCodeDiscussionBase,
    channel: M2ChannelVm?,
    message: ChannelItemModel,
    codeDiscussionVM: (Ref<CodeDiscussionRecord>, Lifetime) -> CodeDiscussionVM,
): Property<List<MessageTag>> = derived {
    val discussionRef = content.codeDiscussion
    if (channel == null) return@derived emptyList()
    // Reading the nested live message list subscribes to it, so the tag can move as messages load
    // or change; every message but the first returns empty.
    if (!CodeDiscussionVM.isFirstMessage(channel.messages.live.live, message)) return@derived emptyList()
    // A channel whose content carries no discussion ref gets no tags even on its first message.
    if (discussionRef == null) return@derived emptyList()
    discussionTags(codeDiscussionVM(discussionRef, lifetime))
}
