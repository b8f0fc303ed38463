package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/** A branch of a merge request, by its [head] ref. */
@ApiSerializable
data class MergeRequestBranch(val head: String)
