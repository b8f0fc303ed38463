package circlet.m2.channel

import circlet.client.api.chat.ChatContactRecord

/** Builds the first message list of a channel, from the local arena or from the server. */
interface M2MessageListInitializer {
    suspend fun initFromArena(limit: Int, contact: ChatContactRecord, provider: M2MessageListWithPersistence): M2MessageList?

    suspend fun initFromServer(
        channelId: String,
        provider: M2MessageListProvider,
        limit: Int,
        messages: ChatMessagesContainer
    ): M2MessageList
}
