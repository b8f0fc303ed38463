@file:JvmName("CodeIssuesServiceKt")

package circlet.code.api

import circlet.client.api.ProjectKey

public fun MergeRequestCodeIssue.toPropagatedCodeIssue(
    project: ProjectKey,
    repositoryName: String
): PropagatedCodeIssue {
    // Both anchors use the same commit and file, differing only in line versus endLine.
    val startAnchor = with(anchor) {
        CodeDiscussionAnchor(
            project,
            repositoryName,
            commitId,
            filePath,
            line,
            null
        )
    }
    val endAnchor = with(anchor) {
        CodeDiscussionAnchor(
            project,
            repositoryName,
            commitId,
            filePath,
            endLine,
            null
        )
    }
    return PropagatedCodeIssue(startAnchor, endAnchor, this)
}

/**
 * ERROR maps to Critical and WARNING to High; every other level, including future ones, becomes
 * Moderate.
 */
public fun CodeIssueLevel.name(): String {
    return when (this) {
        CodeIssueLevel.ERROR -> "Critical"
        CodeIssueLevel.WARNING -> "High"
        else -> "Moderate"
    }
}
