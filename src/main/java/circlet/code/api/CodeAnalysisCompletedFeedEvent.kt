/*
 * Serializable feed event, flagged CodeIssues2, reporting a completed code analysis on one review
 * revision: project, review number, revision, optional link, tool name, per-level issue counts.
 */
package circlet.code.api

import circlet.client.api.ProjectKey
import circlet.platform.api.serialization.ApiSerializable
import platform.common.ApiFlagAnnotation

@ApiSerializable
@ApiFlagAnnotation(cls = CodeReviewService.Flags.CodeIssues2::class)
class CodeAnalysisCompletedFeedEvent(
    val projectKey: ProjectKey,
    val reviewNumber: Int,
    val revision: String,
    val revisionLink: String?,
    val toolName: String,
    val issuesCountByLevel: List<MergeRequestCodeIssueStatsForLevel>
) : FeedEvent
