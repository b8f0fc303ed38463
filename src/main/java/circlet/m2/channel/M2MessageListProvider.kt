package circlet.m2.channel

import circlet.client.api.ChannelItemRecord
import circlet.client.api.LoadDirection

/** Loads pages of a channel's messages from the server. */
interface M2MessageListProvider {
    /** Up to [limit] messages from the message [cursor] (from the start when null) in [direction]. */
    suspend fun load(channelId: String, cursor: String?, limit: Int, direction: LoadDirection): Response

    class Response(
        val messages: List<ChannelItemRecord>,
        val hasNewerMessages: Boolean?,
        val hasOlderMessages: Boolean?,
        val firstAfterLimitMessage: ChannelItemRecord?
    )
}
