package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/** A file of a merge, by its path [name]. */
@ApiSerializable
data class GitMergedFile(val name: String)
