package circlet.code.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/** The code discussion [discussion] as shown on a change. */
@ApiSerializable
data class PropagatedCodeDiscussion(val discussion: Ref<CodeDiscussionRecord>)
