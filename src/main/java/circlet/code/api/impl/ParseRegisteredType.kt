/*
 * Turns a JSON element into an object of a named type by looking the name up in a fixed table of
 * string cases and handing the element to the parser for that case. Only the names listed in the
 * `when` are accepted, and any other name raises an exception instead of returning null.
 */
package circlet.code.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * The chosen parser gets `json` and `context` unchanged, and its result is returned as `Any?`, so
 * the caller must cast it to the type it expects. `name` must match one of the case strings
 * exactly, including letter case. For example, "Commit" calls `parse_Commit(json, context)`, while
 * "commit" falls through to the exception. Because the function is `suspend`, it can only be
 * called from a coroutine or another suspend function.
 */
suspend fun parseRegisteredType(json: JsonElement, name: String, context: CallContext): Any? {
    // `when` compares `name` with each case using string equality and takes the first match. No
    // string appears twice, so the order of the cases does not affect the result. An empty string,
    // or any name not listed, reaches `else` and throws `IllegalArgumentException` with the name
    // in the message. A type that needs parsing through this function must have its own case added
    // here.
    return when (name) {
        "SearchCommitDetails" -> parse_SearchCommitDetails(json, context)
        "UnfurlDetailsCommit" -> parse_UnfurlDetailsCommit(json, context)
        "ReviewCommitsChanged" -> parse_ReviewCommitsChanged(json, context)
        "ReviewerChanged" -> parse_ReviewerChanged(json, context)
        "CodeReviewsDashboardWidgetSettingsIn" -> parse_CodeReviewsDashboardWidgetSettingsIn(json, context)
        "CodeReviewsDashboardWidgetSettingsApi" -> parse_CodeReviewsDashboardWidgetSettingsApi(json, context)
        "ReviewBranchTrackEvent" -> parse_ReviewBranchTrackEvent(json, context)
        "ReviewFilter" -> parse_ReviewFilter(json, context)
        "VcsCommitListCFValue" -> parse_VcsCommitListCFValue(json, context)
        "UnfurlDetailsCodeReview" -> parse_UnfurlDetailsCodeReview(json, context)
        "VcsCFScopeInput" -> parse_VcsCFScopeInput(json, context)
        "ReviewerResumedReview" -> parse_ReviewerResumedReview(json, context)
        "StartWorkingOnIssueIdeRequest" -> parse_StartWorkingOnIssueIdeRequest(json, context)
        "CFCommitIdentifier" -> parse_CFCommitIdentifier(json, context)
        "VcsCommitCFParameters" -> parse_VcsCommitCFParameters(json, context)
        "VcsCommitCFParametersInput" -> parse_VcsCommitCFParametersInput(json, context)
        "UnfurlDetailsRepositoryBranch" -> parse_UnfurlDetailsRepositoryBranch(json, context)
        "UnfurlDetailsReviewDescriptionDiff" -> parse_UnfurlDetailsReviewDescriptionDiff(json, context)
        "ReviewRevisionsChangedEvent" -> parse_ReviewRevisionsChangedEvent(json, context)
        "SRepoCommitsWebhookEvent" -> parse_SRepoCommitsWebhookEvent(json, context)
        "ReviewCreatedEvent" -> parse_ReviewCreatedEvent(json, context)
        "VcsCommitListCFInputValue" -> parse_VcsCommitListCFInputValue(json, context)
        "VcsCommitListCFType" -> parse_VcsCommitListCFType(json, context)
        "SRepoPushWebhookEvent" -> parse_SRepoPushWebhookEvent(json, context)
        "ReviewStateChangedEvent" -> parse_ReviewStateChangedEvent(json, context)
        "VcsCommitCFInputValue" -> parse_VcsCommitCFInputValue(json, context)
        "SRepoHeadsWebhookEvent" -> parse_SRepoHeadsWebhookEvent(json, context)
        "SafeMergeRecord" -> parse_SafeMergeRecord(json, context)
        "SafeMergeCommandPayload" -> parse_SafeMergeCommandPayload(json, context)
        "ReviewerChangedEvent" -> parse_ReviewerChangedEvent(json, context)
        "ReviewCompletionStateChangedEvent" -> parse_ReviewCompletionStateChangedEvent(json, context)
        "CFCommitInfoBase" -> parse_CFCommitInfoBase(json, context)
        "UnfurlDetailsShortCommit" -> parse_UnfurlDetailsShortCommit(json, context)
        "SearchBranchDetails" -> parse_SearchBranchDetails(json, context)
        "SearchFileContentDetails" -> parse_SearchFileContentDetails(json, context)
        "SafeMergeMessage" -> parse_SafeMergeMessage(json, context)
        "VcsCommitCFValue" -> parse_VcsCommitCFValue(json, context)
        "ReviewTitleChangedEvent" -> parse_ReviewTitleChangedEvent(json, context)
        "VcsCFScope" -> parse_VcsCFScope(json, context)
        "UpdateIssueStatusOnMergeRequestMerge" -> parse_UpdateIssueStatusOnMergeRequestMerge(json, context)
        "VcsCommitCFFilter" -> parse_VcsCommitCFFilter(json, context)
        "VcsCommitCFType" -> parse_VcsCommitCFType(json, context)
        "UnfurlDetailsCommitsInCodeReview" -> parse_UnfurlDetailsCommitsInCodeReview(json, context)
        "ReviewerWaitsForUpdate" -> parse_ReviewerWaitsForUpdate(json, context)
        "Commit" -> parse_Commit(json, context)
        "ReviewCompletionStateChanged" -> parse_ReviewCompletionStateChanged(json, context)
        else -> throw IllegalArgumentException("type $name is not registered")
    }
}
