package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/** Whether a review is open. */
@ApiSerializable
enum class CodeReviewState {
    Opened, Closed
}
