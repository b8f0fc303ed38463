package circlet.code.api

import circlet.client.api.ProjectKey
import circlet.platform.api.serialization.ApiSerializable

/** A search hit in the content of the file [path] of repository [repository] in project [projectKey]. */
@ApiSerializable
data class SearchFileContentDetails(val projectKey: ProjectKey, val repository: String, val path: String)
