package circlet.client.api.packages

import circlet.platform.api.ARecord

/** A package repository of some [type]. */
data class PackageRepository(
    override val id: String,
    val type: PackageType,
    override val archived: Boolean = false,
    override val temporaryId: String? = null,
    override val arenaId: String? = null,
) : ARecord
