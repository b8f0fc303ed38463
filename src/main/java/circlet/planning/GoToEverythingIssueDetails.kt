package circlet.planning

import circlet.client.api.ProjectKey
import circlet.platform.api.Ref

/** An issue as a goto item names it. */
class GoToEverythingIssueDetails(val projectKey: ProjectKey, val issue: Ref<Issue>, val status: Ref<IssueStatus>)
