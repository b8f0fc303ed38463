package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.RefResolver

/** Resolves [this] through [resolver], or through the store that issued it when that is null. */
fun <T> Ref<T>.resolveWith(resolver: RefResolver?): T = (resolver ?: this.resolver).resolve(this)

/** A project's key, the short name in its URLs; printed as the key alone. */
data class ProjectKey(val key: String) {
    override fun toString(): String = key
}

data class PR_Project(
    override val id: String,
    val key: ProjectKey,
    val name: String,
    override val archived: Boolean = false,
    override val temporaryId: String? = null,
    override val arenaId: String? = null,
) : ARecord

data class TD_ProfileName(val firstName: String, val lastName: String)

fun TD_ProfileName.fullName(): String = "$firstName $lastName"

data class TD_MemberProfile(
    override val id: String,
    val username: String,
    val name: TD_ProfileName,
    /** Whether the member is an external light user, who sees only what is shared with them. */
    val externalLight: Boolean? = null,
    override val archived: Boolean = false,
    override val temporaryId: String? = null,
    override val arenaId: String? = null,
) : ARecord
