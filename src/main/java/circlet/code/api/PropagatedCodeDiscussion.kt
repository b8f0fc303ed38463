package circlet.code.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/** The code discussion [discussion] as shown on a change, at [anchor] there. */
@ApiSerializable
data class PropagatedCodeDiscussion(val anchor: CodeDiscussionAnchor, val discussion: Ref<CodeDiscussionRecord>)
