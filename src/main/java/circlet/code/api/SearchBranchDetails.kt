package circlet.code.api

import circlet.client.api.ProjectKey
import circlet.platform.api.serialization.ApiSerializable

/** A search hit on the branch [head] of repository [repository] in project [projectKey]. */
@ApiSerializable
data class SearchBranchDetails(val projectKey: ProjectKey, val repository: String, val head: String)
