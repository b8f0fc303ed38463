/*
 * Serializable feed event for a restored merge request branch; its fields match the branch
 * deletion event exactly.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

@Deprecated("We do not send new notifications of this type, kept for backward compatibility")
@ApiSerializable
data class MergeRequestBranchRestoredEvent(
    val repository: String,
    val branch: String,
    val branchType: MergeRequestBranchType
) : FeedEvent
