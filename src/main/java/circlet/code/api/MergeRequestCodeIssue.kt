package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/** An issue a code analysis [rule] found at [anchor]; [upvotedByCurrentUser] when the user voted it up. */
@ApiSerializable
data class MergeRequestCodeIssue(
    val anchor: MergeRequestCodeIssueAnchor,
    val rule: MergeRequestCodeIssueRule,
    val upvotedByCurrentUser: Boolean,
)
