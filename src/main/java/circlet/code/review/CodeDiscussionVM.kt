package circlet.code.review

import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.CodeSuggestedEditHeadContentDetails
import circlet.m2.channel.ChannelItemModel
import circlet.m2.channel.M2MessageList
import circlet.platform.api.Ref
import runtime.reactive.Property

/** A code [discussion] as it is shown, with its suggested edit while it has one. */
class CodeDiscussionVM(
    val discussion: Ref<CodeDiscussionRecord>,
    val suggestedEdit: Property<CodeSuggestedEditHeadContentDetails?>,
) {
    companion object {
        /** Whether [message] opens its channel: it heads [messages], and no older message exists. */
        fun isFirstMessage(messages: M2MessageList, message: ChannelItemModel): Boolean =
            !messages.hasPrev && messages.values.firstOrNull()?.id == message.id
    }
}
