package circlet.m2.channel

/**
 * Scroll mode of a chat message list
 */
sealed class ChatScrollableMode {

    data object ScrollToBottom : ChatScrollableMode() {
        override fun toString(): String = "ScrollToBottom"
    }

    data object Top : ChatScrollableMode() {
        override fun toString(): String = "Top"
    }

    data class Anchor(val messageId: String, val offset: Double, val fromTop: Boolean = true) {
        /**
         * toInt truncates the offset, so an offset of 12.7 prints as "m1: 12px from bottom" when
         * fromTop is false.
         */
        override fun toString(): String =
            "$messageId: ${offset.toInt()}px${if (!fromTop) " from bottom" else ""}"
    }

    /**
     * Scrolls to the focused message
     * @param unread whether the focused message is unread
     */
    class FocusMessage(val messageId: String, val unread: Boolean = false) : ChatScrollableMode() {
        override fun toString(): String = "Focus($messageId${if (unread) ", unread" else ""})"
    }

    /**
     * Keeps the scroll position, optionally at the given anchor
     */
    data class KeepPosition(val anchor: Anchor? = null) : ChatScrollableMode() {
        /**
         * Prints "KeepPosition" without an anchor and "KeepPosition(m1: 0px)" with one.
         */
        override fun toString(): String = "KeepPosition${anchor?.let { "($anchor)" } ?: ""}"
    }
}
