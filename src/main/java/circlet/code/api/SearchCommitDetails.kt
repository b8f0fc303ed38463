package circlet.code.api

import circlet.client.api.ProjectKey
import circlet.platform.api.serialization.ApiSerializable

/** A search hit on the commit [commitId] of repository [repository] in project [projectKey]. */
@ApiSerializable
data class SearchCommitDetails(val projectKey: ProjectKey, val repository: String, val commitId: String)
