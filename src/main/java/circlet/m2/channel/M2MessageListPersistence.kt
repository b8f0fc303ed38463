package circlet.m2.channel

/** Local storage of a channel's messages. */
interface M2MessageListPersistence {
    /** Up to [limit] messages after the message [cursor] (from the start when null), or null when not stored. */
    suspend fun loadNext(cursor: String?, limit: Int): Response?

    class Response(
        val messages: List<ChannelItemModel>,
        val hasPrev: Boolean?,
        val firstAfterLimitMessage: ChannelItemModel?
    )
}
