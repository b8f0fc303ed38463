package circlet.planning

import circlet.client.api.Navigator

/** What an issue's goto item opens: the issue [id] in [value]'s project, shown by [key], in its [status]. */
class GotoIssue(val value: GoToEverythingIssueDetails, val id: Int, val status: IssueStatus, val key: String) {
    val location get() = Navigator.p.project(value.projectKey).issue(id)
}
