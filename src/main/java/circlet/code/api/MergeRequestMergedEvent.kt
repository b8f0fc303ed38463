/*
 * Deprecated full feed event for a merge request merge, holding the repository and both branch
 * names, still serializable for backward compatibility.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

@Deprecated("Replaced with message constructor, kept for backward compatibility")
@ApiSerializable
data class MergeRequestMergedEvent(
        val repository : String,
        val sourceBranch : String,
        val targetBranch : String
) : FeedEvent
