package circlet.m2.channel

import circlet.client.api.ChannelItemRecord

/** Keeps the models of a channel's messages by message id; handed in by the caller. */
interface ChatMessagesContainer {
    fun get(id: String): ChannelItemModel?
    fun put(model: ChannelItemModel)
}

fun resolveModel(records: List<ChannelItemRecord>, container: ChatMessagesContainer): List<ChannelItemModel> =
    records.map { resolveModel(it, container) }

/** The model the container already holds for the record's message, else a new one that it then holds. */
fun resolveModel(record: ChannelItemRecord, container: ChatMessagesContainer): ChannelItemModel =
    container.get(record.id) ?: ChannelItemModel(record).also { container.put(it) }
