package circlet.code.api

import circlet.client.api.ProjectKey
import circlet.platform.api.serialization.ApiSerializable

/** A goto hit on the file [path] of repository [repository] in project [projectKey]. */
@ApiSerializable
data class GoToEverythingSourceFileDetails(val projectKey: ProjectKey, val repository: String, val path: String)
