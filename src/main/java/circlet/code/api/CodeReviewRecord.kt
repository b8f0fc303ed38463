package circlet.code.api

import circlet.client.api.ProjectKey
import circlet.client.api.TD_MemberProfile
import circlet.platform.api.ARecord
import circlet.platform.api.Ref

/** A code review: a merge request or a review of a set of commits, numbered within its [project]. */
sealed interface CodeReviewRecord : ARecord {
    val project: ProjectKey
    val number: Int
    val key: String
    val title: String
    val createdBy: Ref<TD_MemberProfile>?
}
