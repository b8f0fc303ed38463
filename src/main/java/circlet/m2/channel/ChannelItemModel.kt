package circlet.m2.channel

import circlet.client.api.ChannelItemRecord
import circlet.client.api.M2ItemContentDetails

/** A message of a channel's message list, made from the server's [record]. */
class ChannelItemModel(val record: ChannelItemRecord) {
    val id: String get() = record.id
    val details: M2ItemContentDetails? get() = record.details

    /** A message still being sent, known only by the client's temporary id. */
    val isTemporary: Boolean get() = record.temporaryId != null
}
