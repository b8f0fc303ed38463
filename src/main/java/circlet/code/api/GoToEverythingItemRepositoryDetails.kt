package circlet.code.api

import circlet.client.api.ProjectKey
import circlet.platform.api.serialization.ApiSerializable

/** A search hit on the repository [repository] of project [projectKey]; [starred] when the user starred it. */
@ApiSerializable
data class GoToEverythingItemRepositoryDetails(val projectKey: ProjectKey, val repository: String, val starred: Boolean)
