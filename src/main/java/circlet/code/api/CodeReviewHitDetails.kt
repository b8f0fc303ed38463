package circlet.code.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/** A search hit on the review [reviewRef]. */
@ApiSerializable
data class CodeReviewHitDetails(val reviewRef: Ref<CodeReviewRecord>)
