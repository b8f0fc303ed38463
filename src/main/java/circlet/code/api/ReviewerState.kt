package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/** Where a reviewer stands on a review. */
@ApiSerializable
enum class ReviewerState {
    Accepted, Rejected
}
