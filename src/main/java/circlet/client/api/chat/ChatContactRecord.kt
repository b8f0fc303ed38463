package circlet.client.api.chat

import circlet.client.api.ChannelItemRecord
import circlet.client.api.M2ChannelContentInfo
import circlet.platform.api.ARecord

/** A chat channel as it shows in the contact list; [lastMessage] is null while the channel is empty. */
data class ChatContactRecord(
    override val id: String,
    val lastMessage: ChannelItemRecord? = null,
    override val archived: Boolean = false,
    override val temporaryId: String? = null,
    override val arenaId: String? = null,
    /** What the channel is about, when it is more than plain chat. */
    val ext: M2ChannelContentInfo? = null,
) : ARecord
