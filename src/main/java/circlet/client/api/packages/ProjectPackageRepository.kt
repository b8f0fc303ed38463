package circlet.client.api.packages

import circlet.client.api.PR_Project
import circlet.platform.api.ARecord
import circlet.platform.api.Ref

/** A package [repository] as a [project] holds it, under its [name]. */
data class ProjectPackageRepository(
    override val id: String,
    val project: Ref<PR_Project>,
    val repository: Ref<PackageRepository>,
    val name: String,
    val description: String? = null,
    override val archived: Boolean = false,
    override val temporaryId: String? = null,
    override val arenaId: String? = null,
) : ARecord
