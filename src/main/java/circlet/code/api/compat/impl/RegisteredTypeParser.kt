/*
 * Turns a JSON element into a typed value by looking up the registered type name the caller
 * supplies. The caller passes the JSON, the name and a CallContext. A single string-matching
 * dispatch selects the parse function for that name and gives it the same JSON and context
 * unchanged. The dispatch returns whatever that parser produces. Any name missing from the table
 * fails with an IllegalArgumentException instead of yielding null, so a new type can only be
 * parsed once an entry for it is added here.
 */
package circlet.code.api.compat.impl

import circlet.code.api.impl.*
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * A stateless singleton with module-internal visibility. It keeps no fields, so concurrent callers
 * share nothing through it, and it needs no setup before use.
 */
internal object RegisteredTypeParser {
    /**
     * Matching is by exact, case-sensitive string equality. For example, name "Commit" routes to
     * parse_Commit, while "commit" falls to the else branch and throws with the message "type
     * commit is not registered". The result is typed Any?, so the caller must cast it to the type
     * that matches the name it passed. The function is suspend so the parsers can be called from
     * it, and callers must therefore be in a coroutine or another suspend function.
     */
    internal suspend fun invoke(
        json: JsonElement,
        name: String, context: CallContext
    ): Any? = when (name) {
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
        else -> throw IllegalArgumentException("type ${name} is not registered")
    }


}
