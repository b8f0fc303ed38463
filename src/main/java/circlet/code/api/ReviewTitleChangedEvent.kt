/*
 * Serializable review feed event recording a title change from oldTitle to newTitle.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
@Deprecated("Replaced with message constructor, kept for backward compatibility")
data class ReviewTitleChangedEvent(val oldTitle: String, val newTitle: String) : FeedEvent
