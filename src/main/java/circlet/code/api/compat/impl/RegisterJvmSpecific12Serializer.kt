package circlet.code.api.compat.impl

import circlet.code.api.impl.*
import circlet.code.api.ReviewBranchTrackEvent
import circlet.code.api.ReviewCommitsChanged
import circlet.code.api.ReviewCompletionStateChanged
import circlet.code.api.ReviewCompletionStateChangedEvent
import circlet.code.api.ReviewCreatedEvent
import circlet.code.api.ReviewFilter
import circlet.code.api.ReviewRevisionsChangedEvent
import circlet.code.api.ReviewStateChangedEvent
import circlet.code.api.ReviewTitleChangedEvent
import circlet.code.api.ReviewerChanged
import circlet.code.api.ReviewerChangedEvent
import circlet.code.api.ReviewerResumedReview
import circlet.code.api.ReviewerWaitsForUpdate
import circlet.code.api.SRepoCommitsWebhookEvent
import circlet.code.api.SRepoHeadsWebhookEvent
import circlet.code.api.SRepoPushWebhookEvent
import circlet.code.api.SafeMergeCommandPayload
import circlet.code.api.SafeMergeMessage
import circlet.code.api.SafeMergeRecord
import circlet.code.api.SearchBranchDetails
import circlet.code.api.SearchCommitDetails
import circlet.code.api.SearchFileContentDetails
import circlet.code.api.StartWorkingOnIssueIdeRequest
import circlet.code.api.UnfurlDetailsCodeReview
import circlet.code.api.UnfurlDetailsCommit
import circlet.code.api.UnfurlDetailsCommitsInCodeReview
import circlet.code.api.UnfurlDetailsRepositoryBranch
import circlet.code.api.UnfurlDetailsReviewDescriptionDiff
import circlet.code.api.UnfurlDetailsShortCommit
import circlet.code.api.UpdateIssueStatusOnMergeRequestMerge
import circlet.code.api.customFields.CFCommitIdentifier
import circlet.code.api.customFields.CFCommitInfoBase
import circlet.code.api.customFields.VcsCFScope
import circlet.code.api.customFields.VcsCFScopeInput
import circlet.code.api.customFields.VcsCommitCFFilter
import circlet.code.api.customFields.VcsCommitCFInputValue
import circlet.code.api.customFields.VcsCommitCFParameters
import circlet.code.api.customFields.VcsCommitCFParametersInput
import circlet.code.api.customFields.VcsCommitCFType
import circlet.code.api.customFields.VcsCommitCFValue
import circlet.code.api.customFields.VcsCommitListCFInputValue
import circlet.code.api.customFields.VcsCommitListCFType
import circlet.code.api.customFields.VcsCommitListCFValue
import circlet.code.api.dashboard.CodeReviewsDashboardWidgetSettingsApi
import circlet.code.api.dashboard.CodeReviewsDashboardWidgetSettingsIn
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

/**
 * Implements Function4 so the object itself can be passed wherever a (value, builder, name,
 * registry) callback is expected. It covers only the code API types listed in the when below, and
 * it rejects any other type name instead of ignoring it.
 */
object RegisterJvmSpecific12Serializer : Function4<Any, JsonBuilderContext, String, ExtendableSerializationRegistry, Unit> {
    /**
     * The value arrives as Any and is cast by name alone, so the caller must pass a name that
     * matches the value's class. A mismatch throws ClassCastException from the cast, not
     * IllegalArgumentException. The builder and registry are passed unchanged to each jsonify
     * function.
     */
    override fun invoke(value: Any, __builder: JsonBuilderContext, name: String, __registry: ExtendableSerializationRegistry) {
        // Dispatch uses the type's simple name, not its qualified name or runtime class. Each key
        // must be unique: Kotlin accepts a repeated when condition but runs only the first match,
        // so a repeated key silently shadows the later branch. Apart from that, branch order does
        // not matter. The nested ReviewCommitsChanged.Commit is registered as plain "Commit", so
        // this dispatch could not tell it apart from another registered type also named Commit. To
        // add a type, import it, add a branch with its exact name, and provide the matching
        // jsonify function. Without the branch, the else branch throws IllegalArgumentException
        // naming the type.
        when (name) {
            "SearchCommitDetails" -> jsonify_SearchCommitDetails(value as SearchCommitDetails, __builder, __registry)
            "UnfurlDetailsCommit" -> jsonify_UnfurlDetailsCommit(value as UnfurlDetailsCommit, __builder, __registry)
            "ReviewCommitsChanged" -> jsonify_ReviewCommitsChanged(value as ReviewCommitsChanged, __builder, __registry)
            "ReviewerChanged" -> jsonify_ReviewerChanged(value as ReviewerChanged, __builder, __registry)
            "CodeReviewsDashboardWidgetSettingsIn" -> jsonify_CodeReviewsDashboardWidgetSettingsIn(value as CodeReviewsDashboardWidgetSettingsIn, __builder, __registry)
            "CodeReviewsDashboardWidgetSettingsApi" -> jsonify_CodeReviewsDashboardWidgetSettingsApi(value as CodeReviewsDashboardWidgetSettingsApi, __builder, __registry)
            "ReviewBranchTrackEvent" -> jsonify_ReviewBranchTrackEvent(value as ReviewBranchTrackEvent, __builder, __registry)
            "ReviewFilter" -> jsonify_ReviewFilter(value as ReviewFilter, __builder, __registry)
            "VcsCommitListCFValue" -> jsonify_VcsCommitListCFValue(value as VcsCommitListCFValue, __builder, __registry)
            "UnfurlDetailsCodeReview" -> jsonify_UnfurlDetailsCodeReview(value as UnfurlDetailsCodeReview, __builder, __registry)
            "VcsCFScopeInput" -> jsonify_VcsCFScopeInput(value as VcsCFScopeInput, __builder, __registry)
            "ReviewerResumedReview" -> jsonify_ReviewerResumedReview(value as ReviewerResumedReview, __builder, __registry)
            "StartWorkingOnIssueIdeRequest" -> jsonify_StartWorkingOnIssueIdeRequest(value as StartWorkingOnIssueIdeRequest, __builder, __registry)
            "CFCommitIdentifier" -> jsonify_CFCommitIdentifier(value as CFCommitIdentifier, __builder, __registry)
            "VcsCommitCFParameters" -> jsonify_VcsCommitCFParameters(value as VcsCommitCFParameters, __builder, __registry)
            "VcsCommitCFParametersInput" -> jsonify_VcsCommitCFParametersInput(value as VcsCommitCFParametersInput, __builder, __registry)
            "UnfurlDetailsRepositoryBranch" -> jsonify_UnfurlDetailsRepositoryBranch(value as UnfurlDetailsRepositoryBranch, __builder, __registry)
            "UnfurlDetailsReviewDescriptionDiff" -> jsonify_UnfurlDetailsReviewDescriptionDiff(value as UnfurlDetailsReviewDescriptionDiff, __builder, __registry)
            "ReviewRevisionsChangedEvent" -> jsonify_ReviewRevisionsChangedEvent(value as ReviewRevisionsChangedEvent, __builder, __registry)
            "SRepoCommitsWebhookEvent" -> jsonify_SRepoCommitsWebhookEvent(value as SRepoCommitsWebhookEvent, __builder, __registry)
            "ReviewCreatedEvent" -> jsonify_ReviewCreatedEvent(value as ReviewCreatedEvent, __builder, __registry)
            "VcsCommitListCFInputValue" -> jsonify_VcsCommitListCFInputValue(value as VcsCommitListCFInputValue, __builder, __registry)
            "VcsCommitListCFType" -> jsonify_VcsCommitListCFType(value as VcsCommitListCFType, __builder, __registry)
            "SRepoPushWebhookEvent" -> jsonify_SRepoPushWebhookEvent(value as SRepoPushWebhookEvent, __builder, __registry)
            "ReviewStateChangedEvent" -> jsonify_ReviewStateChangedEvent(value as ReviewStateChangedEvent, __builder, __registry)
            "VcsCommitCFInputValue" -> jsonify_VcsCommitCFInputValue(value as VcsCommitCFInputValue, __builder, __registry)
            "SRepoHeadsWebhookEvent" -> jsonify_SRepoHeadsWebhookEvent(value as SRepoHeadsWebhookEvent, __builder, __registry)
            "SafeMergeRecord" -> jsonify_SafeMergeRecord(value as SafeMergeRecord, __builder, __registry)
            "SafeMergeCommandPayload" -> jsonify_SafeMergeCommandPayload(value as SafeMergeCommandPayload, __builder, __registry)
            "ReviewerChangedEvent" -> jsonify_ReviewerChangedEvent(value as ReviewerChangedEvent, __builder, __registry)
            "ReviewCompletionStateChangedEvent" -> jsonify_ReviewCompletionStateChangedEvent(value as ReviewCompletionStateChangedEvent, __builder, __registry)
            "CFCommitInfoBase" -> jsonify_CFCommitInfoBase(value as CFCommitInfoBase, __builder, __registry)
            "UnfurlDetailsShortCommit" -> jsonify_UnfurlDetailsShortCommit(value as UnfurlDetailsShortCommit, __builder, __registry)
            "SearchBranchDetails" -> jsonify_SearchBranchDetails(value as SearchBranchDetails, __builder, __registry)
            "SearchFileContentDetails" -> jsonify_SearchFileContentDetails(value as SearchFileContentDetails, __builder, __registry)
            "SafeMergeMessage" -> jsonify_SafeMergeMessage(value as SafeMergeMessage, __builder, __registry)
            "VcsCommitCFValue" -> jsonify_VcsCommitCFValue(value as VcsCommitCFValue, __builder, __registry)
            "ReviewTitleChangedEvent" -> jsonify_ReviewTitleChangedEvent(value as ReviewTitleChangedEvent, __builder, __registry)
            "VcsCFScope" -> jsonify_VcsCFScope(value as VcsCFScope, __builder, __registry)
            "UpdateIssueStatusOnMergeRequestMerge" -> jsonify_UpdateIssueStatusOnMergeRequestMerge(value as UpdateIssueStatusOnMergeRequestMerge, __builder, __registry)
            "VcsCommitCFFilter" -> jsonify_VcsCommitCFFilter(value as VcsCommitCFFilter, __builder, __registry)
            "VcsCommitCFType" -> jsonify_VcsCommitCFType(value as VcsCommitCFType, __builder, __registry)
            "UnfurlDetailsCommitsInCodeReview" -> jsonify_UnfurlDetailsCommitsInCodeReview(value as UnfurlDetailsCommitsInCodeReview, __builder, __registry)
            "ReviewerWaitsForUpdate" -> jsonify_ReviewerWaitsForUpdate(value as ReviewerWaitsForUpdate, __builder, __registry)
            "Commit" -> jsonify_Commit(value as ReviewCommitsChanged.Commit, __builder, __registry)
            "ReviewCompletionStateChanged" -> jsonify_ReviewCompletionStateChanged(value as ReviewCompletionStateChanged, __builder, __registry)
            else -> throw IllegalArgumentException("type $name is not registered")
        }
    }
}
