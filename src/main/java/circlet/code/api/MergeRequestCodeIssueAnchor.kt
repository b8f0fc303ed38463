package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/** Where a code issue is: lines [line] to [endLine] (null for one line) of [filePath] at [commitId]. */
@ApiSerializable
data class MergeRequestCodeIssueAnchor(val commitId: String, val filePath: String, val line: Int, val endLine: Int?)
