/*
 * Serializable feed event recording that a merge request's branch in a repository was deleted,
 * along with the branch type.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

@Deprecated("Replaced with message constructor, kept for backward compatibility")
@ApiSerializable
data class MergeRequestBranchDeletedEvent(
    val repository: String,
    val branch: String,
    val branchType: MergeRequestBranchType
) : FeedEvent
