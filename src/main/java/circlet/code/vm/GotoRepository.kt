package circlet.code.vm

import circlet.client.api.Navigator
import circlet.code.api.GoToEverythingItemRepositoryDetails

/** What a repository's goto item opens: the repository that [details] names. */
data class GotoRepository(val details: GoToEverythingItemRepositoryDetails) {
    val location get() = Navigator.p.project(details.projectKey).repository(details.repository)
}
