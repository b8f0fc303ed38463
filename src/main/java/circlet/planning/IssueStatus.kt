package circlet.planning

import circlet.platform.api.ARecord

/** A status an issue can be in. */
data class IssueStatus(
    override val id: String,
    override val archived: Boolean = false,
    override val temporaryId: String? = null,
    override val arenaId: String? = null,
) : ARecord
