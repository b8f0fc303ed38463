package circlet.planning

import circlet.client.api.CPrincipal
import circlet.client.api.PR_Project
import circlet.client.api.ProjectKey
import circlet.client.api.TD_MemberProfile
import circlet.platform.api.ARecord
import circlet.platform.api.Ref

/** An issue, numbered within its project. */
data class Issue(
    override val id: String,
    val projectRef: Ref<PR_Project>,
    val number: Int,
    val title: String,
    val status: Ref<IssueStatus>,
    val createdBy: CPrincipal,
    val assignee: Ref<TD_MemberProfile>? = null,
    override val archived: Boolean = false,
    override val temporaryId: String? = null,
    override val arenaId: String? = null,
) : ARecord

/** The id an issue is shown by: the project's key and the issue's number. */
fun ProjectKey.toIssueId(number: Int): String = "$key-$number"
