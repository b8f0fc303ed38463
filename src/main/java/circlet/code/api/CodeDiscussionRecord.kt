package circlet.code.api

import circlet.client.api.M2ChannelRecord
import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/** A discussion on code, held in its own [channel]; [rootMessageDeleted] tells whether its first message is gone. */
@ApiSerializable
data class CodeDiscussionRecord(
    override val id: String,
    val channel: Ref<M2ChannelRecord>,
    val rootMessageDeleted: Boolean? = null,
    override val archived: Boolean = false,
    override val temporaryId: String? = null,
    override val arenaId: String? = null,
) : ARecord
