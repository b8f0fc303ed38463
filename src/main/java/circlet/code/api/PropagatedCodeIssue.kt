/*
 * Pairs a merge request code issue with a start anchor and an optional end anchor; the class is
 * deprecated.
 */
package circlet.code.api

import platform.common.ApiFlagAnnotation

@Deprecated(
    "Left for API backwards compatibility, do not use in new code. " +
            "We do not propagate code issues across commits"
)
class PropagatedCodeIssue(
    val anchor: CodeDiscussionAnchor,
    @property:ApiFlagAnnotation(CodeIssuesService.Flags.CodeIssues3::class)
    val endAnchor: CodeDiscussionAnchor?,
    val issue: MergeRequestCodeIssue
)
