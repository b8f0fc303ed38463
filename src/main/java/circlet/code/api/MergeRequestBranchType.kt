package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/** Which side of a merge request a branch is. */
@ApiSerializable
enum class MergeRequestBranchType {
    SOURCE, TARGET
}
