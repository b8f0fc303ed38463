package circlet.client.api

import circlet.platform.api.ARecord

/** A message of a chat channel, as the server sends it. */
data class ChannelItemRecord(
    override val id: String,
    override val archived: Boolean = false,
    override val temporaryId: String? = null,
    override val arenaId: String? = null,
    /** The special content of the message, if it has any. */
    val details: M2ItemContentDetails? = null,
) : ARecord
