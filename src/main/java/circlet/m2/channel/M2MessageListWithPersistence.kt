package circlet.m2.channel

/** A channel's messages held in memory (by id, in channel order) and its local storage, if any. */
interface M2MessageListWithPersistence {
    val persistence: M2MessageListPersistence?
    val messages: Map<String, ChannelItemModel>
}
