package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/** Whether commits were added to or removed from a review. */
@ApiSerializable
enum class ReviewRevisionsChangedType {
    Created, Removed
}
