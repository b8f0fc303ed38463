package circlet.m2.channel

import circlet.client.api.ChannelItemRecord

/** A message of a channel's message list, made from the server's [record]. */
class ChannelItemModel(val record: ChannelItemRecord) {
    val id: String get() = record.id
}
