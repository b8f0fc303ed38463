/*
 * Deprecated serializable feed event that pairs a repository and branch name with a boolean track
 * flag.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
@Deprecated("We do not send new notifications of this type, kept for backward compatibility")
data class ReviewBranchTrackEvent(val repository: String,
                                  val branch: String,
                                  val track : Boolean): FeedEvent
