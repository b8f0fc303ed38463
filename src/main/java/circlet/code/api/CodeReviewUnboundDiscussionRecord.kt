package circlet.code.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/** A review discussion bound to no code; [resolved] is null when it cannot be resolved. */
@ApiSerializable
data class CodeReviewUnboundDiscussionRecord(
    override val id: String,
    val resolved: Boolean?,
    override val archived: Boolean = false,
    override val temporaryId: String? = null,
    override val arenaId: String? = null,
) : ARecord
