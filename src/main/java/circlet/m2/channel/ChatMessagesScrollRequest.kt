/*
 * Describes a pending chat scroll target that records when it has been carried out. A request can
 * be linked to an earlierRequest, which shares its completion.
 */
package circlet.m2.channel

import runtime.reactive.Maybe

sealed class ChatMessagesScrollRequest {
    /**
     * None means not completed. Just(null) still counts as completed, so completing with a null
     * message id differs from no completion.
     */
    private var completedWithMessageId: Maybe<String?> = Maybe.None
        private set

    var jump: Boolean = false
        private set

    // checked by isCompleted only while this request itself is not completed
    var earlierRequest: ChatMessagesScrollRequest? = null

    fun markAsJump(): ChatMessagesScrollRequest {
        jump = true
        return this
    }

    fun markAsCompleted(messageId: String?): ChatMessagesScrollRequest {
        completedWithMessageId = Maybe.Just(messageId)
        // Completion passes down the whole chain of earlier requests with the same message id.
        earlierRequest?.markAsCompleted(messageId)
        return this
    }

    fun isCompleted(messageId: String?): Boolean {
        // A request's own completion counts for any id. An earlier one counts only on an exact id
        // match: completed with "a", isCompleted("a") is true, isCompleted("b") false.
        return completedWithMessageId.hasValue ||
            earlierRequest?.completedWithMessageId?.let { it.hasValue && it.asNullable == messageId } == true
    }

    class Top : ChatMessagesScrollRequest()
    class FirstUnread : ChatMessagesScrollRequest()

    class FocusMessage(val messageId: String) : ChatMessagesScrollRequest()
    class ScrollToBottom : ChatMessagesScrollRequest()
}
