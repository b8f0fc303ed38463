package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/** The rule of a code issue, by the analysis [tool] it belongs to. */
@ApiSerializable
data class MergeRequestCodeIssueRule(val tool: String)
