package circlet.m2.channel

/**
 * A loaded part of a channel's messages, with whether newer ([hasNext]) and older
 * ([hasPrev]) messages exist, and the scroll request the list brings.
 */
data class M2MessageList(
    val values: List<ChannelItemModel>,
    val hasNext: Boolean,
    val hasPrev: Boolean,
    val upToDate: Boolean,
    val unreadMessageId: String?,
    val pageable: Boolean,
    val firstAfterLimitMessage: ChannelItemModel?,
    val scrollRequest: ChatMessagesScrollRequest?
) {
    constructor(values: Collection<ChannelItemModel>) : this(values.toList(), false, false, false, null, false, null, null)

    companion object {
        val EMPTY = M2MessageList(emptyList<ChannelItemModel>())
    }
}
