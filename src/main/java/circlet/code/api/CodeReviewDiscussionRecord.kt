package circlet.code.api

import circlet.client.api.M2ChannelRecord
import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/** A discussion of a review as a whole; [channel] is null while it has none. */
@ApiSerializable
data class CodeReviewDiscussionRecord(
    override val id: String,
    val channel: Ref<M2ChannelRecord>?,
    override val archived: Boolean = false,
    override val temporaryId: String? = null,
    override val arenaId: String? = null,
) : ARecord
