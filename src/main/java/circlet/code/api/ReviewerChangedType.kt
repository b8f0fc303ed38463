package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/** Whether a participant joined or left a review. */
@ApiSerializable
enum class ReviewerChangedType {
    Joined, Removed
}
