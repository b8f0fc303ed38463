/*
 * Loads a channel's first page of messages, from its start, either from local storage or from the
 * server, and wraps it in an M2MessageList. Both paths tag the result with a request built from a
 * Top factory: arenaScrollRequest for local results and serverScrollRequest for server results.
 */
package circlet.m2.channel

import circlet.client.api.LoadDirection
import circlet.client.api.chat.ChatContactRecord
import libraries.klogging.KLogger
import libraries.klogging.KLoggers

private val log: KLogger = KLoggers.logger("FirstMessagesInitializer")

object FirstMessagesInitializer : M2MessageListInitializer {
    private val scrollRequests = createPairedScrollRequests {
        ChatMessagesScrollRequest.Top()
    }

    override suspend fun initFromArena(
        limit: Int,
        contact: ChatContactRecord,
        provider: M2MessageListWithPersistence
    ): M2MessageList? {
        val persistence = provider.persistence
        // Without persistence, the in-memory messages are rewrapped and cut to limit. The fourth
        // argument is true when the contact has no last message or some messages are held.
        if (persistence == null) {
            return M2MessageList(
                M2MessageList(provider.messages.values).values.take(limit),
                false,
                false,
                contact.lastMessage == null || provider.messages.isNotEmpty(),
                null,
                false,
                null,
                scrollRequests.arenaScrollRequest
            )
        }

        val response = persistence.loadNext(null, limit)
        // A null response means the local data does not reach the channel start, so EMPTY is
        // returned.
        if (response == null) {
            log.debug { "Messages from the beginning of the channel are not available locally" }
            return M2MessageList.EMPTY
        }

        return M2MessageList(
            response.messages,
            false,
            response.hasPrev ?: false,
            true,
            null,
            true,
            response.firstAfterLimitMessage,
            scrollRequests.arenaScrollRequest
        )
    }

    override suspend fun initFromServer(
        channelId: String,
        provider: M2MessageListProvider,
        limit: Int,
        messages: ChatMessagesContainer
    ): M2MessageList {
        // A null cursor with LoadDirection.Next asks for the messages from the beginning.
        val response = provider.load(channelId, null, limit, LoadDirection.Next)
        val messagesModel = resolveModel(response.messages, messages)
        return M2MessageList(
            messagesModel,
            response.hasNewerMessages ?: (messagesModel.size >= limit),
            response.hasOlderMessages ?: false,
            true,
            null,
            true,
            response.firstAfterLimitMessage?.let {
                // The first message past the limit is resolved against the same container as the
                // page.
                resolveModel(it, messages)
            },
            scrollRequests.serverScrollRequest
        )
    }
}
