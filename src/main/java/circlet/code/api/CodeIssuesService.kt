/*
 * Declares HTTP API calls on the projects resource for code issues in a merge request: uploading a
 * SARIF report for one commit, and giving a thumbs-up to or dismissing one issue by its id. Each
 * call is gated by an API flag from the codeIssues group. The file also turns a merge request code
 * issue into a propagated issue bounded by two anchors, and maps issue levels to display labels.
 */
package circlet.code.api

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.ReviewIdentifier
import circlet.platform.api.Api
import circlet.platform.api.annotations.DefaultParameterValues
import circlet.platform.api.annotations.HasRawRequestPayload
import circlet.platform.api.annotations.Http
import circlet.platform.api.annotations.HttpApi

import platform.common.ApiFlag
import platform.common.ApiFlagAnnotation
import platform.common.ApiFlags
import platform.common.SpaceOnPremiseVersions

@HttpApi(resource = "projects")
public interface CodeIssuesService : Api {

    @Http.Post(path = "{project}/code-reviews/{reviewId}/sarif/{commitId}",
        displayName = "Upload SARIF report for merge request",
        generatedFunctionName = "uploadSarifReport")
    /**
     * The SARIF report comes from the raw request body rather than from a parameter, and only the
     * JSON media type is accepted for it.
     */
    @HasRawRequestPayload(allowedMimeTypes = ["application/json"])
    @ApiFlagAnnotation(cls = Flags.UploadSarifEndpoint::class)
    @DefaultParameterValues(params = [])
    public suspend fun uploadSarifForMergeRequest(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        commitId: String
    )

    @ApiFlagAnnotation(cls = Flags.CodeIssues3::class)
    public suspend fun thumbsUpForCodeIssue(project: ProjectIdentifier, reviewId: ReviewIdentifier, codeIssueId: String)

    @ApiFlagAnnotation(cls = Flags.CodeIssues3::class)
    public suspend fun dismissCodeIssue(project: ProjectIdentifier, reviewId: ReviewIdentifier, codeIssueId: String)

    /**
     * Each flag has a distinct number within the codeIssues group and is tied to an on-premise
     * version constant.
     */
    public object Flags : ApiFlags("codeIssues") {
        public object CodeIssues3 : ApiFlag(1, Flags, SpaceOnPremiseVersions.obsolete_v2023_3)
        public object UploadSarifEndpoint : ApiFlag(2, Flags, SpaceOnPremiseVersions.v2024_1)
    }
}

/**
 * Both anchors take the given project and repository plus the issue anchor's commit and file path,
 * and pass null as the last argument. They differ only in line: the start anchor uses line and the
 * end anchor uses endLine. The original issue is kept in the result.
 */
public fun MergeRequestCodeIssue.toPropagatedCodeIssue(
    project: ProjectKey,
    repositoryName: String
): PropagatedCodeIssue {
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
 * ERROR gives "Critical" and WARNING gives "High". Every other level falls back to "Moderate".
 */
public fun CodeIssueLevel.name(): String {
    return when (this) {
        CodeIssueLevel.ERROR -> "Critical"
        CodeIssueLevel.WARNING -> "High"
        else -> "Moderate"
    }
}
