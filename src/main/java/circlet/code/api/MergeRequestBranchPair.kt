package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/** The source and target branches of a merge request in [repository]. */
@ApiSerializable
data class MergeRequestBranchPair(
    val repository: String,
    val sourceBranchInfo: MergeRequestBranch?,
    val targetBranchInfo: MergeRequestBranch?,
)
