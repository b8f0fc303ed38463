/*
 * Turns a code API value into JSON by its type name, choosing the writer from a fixed table of
 * names. The serializeJvmSpecific function sends a value here only when its name is in
 * jvmSpecific12Names, and sends every other name to RegisterJvmSpecificSerializer, so a branch
 * whose name is missing from that set is never reached along that path. Each branch casts the
 * value to the class the name stands for. It then hands the value, with the same builder and
 * registry, to the matching jsonify_ function imported from circlet.code.api.impl. No state is
 * kept between calls, so the single object can serve any number of callers.
 */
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
 * Implements the function type so the object itself can be passed wherever a (value, builder, name,
 * registry) callback is expected. It covers only the code API types listed in the when below, and
 * it rejects any other type name instead of ignoring it.
 */
object RegisteredTypeSerializer : (Any, JsonBuilderContext, String, ExtendableSerializationRegistry) -> Unit {
    /**
     * Called through the object's invoke operator, as in RegisteredTypeSerializer(value, builder,
     * name, registry) from serializeJvmSpecific. It returns nothing, and its only output is what
     * the chosen jsonify_ function writes into builder. The caller must pass a value whose runtime
     * class matches name, because the name alone picks the branch and the cast then relies on it.
     * For example, name "SafeMergeRecord" with a SafeMergeMessage value makes the as cast throw
     * ClassCastException. That cast is an argument of the jsonify_ call, so it fails before that
     * function is entered.
     */
    override fun invoke(value: Any, builder: JsonBuilderContext, name: String, registry: ExtendableSerializationRegistry) {
        // Names are compared as exact, case-sensitive strings against the simple class name,
        // without its package. The nested ReviewCommitsChanged.Commit is matched by "Commit"
        // alone, so any other class with that simple name would land on the same branch and fail
        // its cast. Every label here is distinct, so the order of the branches does not change the
        // result. Supporting a new type takes its import, a branch here and its name in
        // jvmSpecific12Names. Any name not listed falls to else and throws
        // IllegalArgumentException naming the type, and nothing is written to builder.
        when (name) {
            "SearchCommitDetails" -> jsonify_SearchCommitDetails(value as SearchCommitDetails, builder, registry)
            "UnfurlDetailsCommit" -> jsonify_UnfurlDetailsCommit(value as UnfurlDetailsCommit, builder, registry)
            "ReviewCommitsChanged" -> jsonify_ReviewCommitsChanged(value as ReviewCommitsChanged, builder, registry)
            "ReviewerChanged" -> jsonify_ReviewerChanged(value as ReviewerChanged, builder, registry)
            "CodeReviewsDashboardWidgetSettingsIn" -> jsonify_CodeReviewsDashboardWidgetSettingsIn(value as CodeReviewsDashboardWidgetSettingsIn, builder, registry)
            "CodeReviewsDashboardWidgetSettingsApi" -> jsonify_CodeReviewsDashboardWidgetSettingsApi(value as CodeReviewsDashboardWidgetSettingsApi, builder, registry)
            "ReviewBranchTrackEvent" -> jsonify_ReviewBranchTrackEvent(value as ReviewBranchTrackEvent, builder, registry)
            "ReviewFilter" -> jsonify_ReviewFilter(value as ReviewFilter, builder, registry)
            "VcsCommitListCFValue" -> jsonify_VcsCommitListCFValue(value as VcsCommitListCFValue, builder, registry)
            "UnfurlDetailsCodeReview" -> jsonify_UnfurlDetailsCodeReview(value as UnfurlDetailsCodeReview, builder, registry)
            "VcsCFScopeInput" -> jsonify_VcsCFScopeInput(value as VcsCFScopeInput, builder, registry)
            "ReviewerResumedReview" -> jsonify_ReviewerResumedReview(value as ReviewerResumedReview, builder, registry)
            "StartWorkingOnIssueIdeRequest" -> jsonify_StartWorkingOnIssueIdeRequest(value as StartWorkingOnIssueIdeRequest, builder, registry)
            "CFCommitIdentifier" -> jsonify_CFCommitIdentifier(value as CFCommitIdentifier, builder, registry)
            "VcsCommitCFParameters" -> jsonify_VcsCommitCFParameters(value as VcsCommitCFParameters, builder, registry)
            "VcsCommitCFParametersInput" -> jsonify_VcsCommitCFParametersInput(value as VcsCommitCFParametersInput, builder, registry)
            "UnfurlDetailsRepositoryBranch" -> jsonify_UnfurlDetailsRepositoryBranch(value as UnfurlDetailsRepositoryBranch, builder, registry)
            "UnfurlDetailsReviewDescriptionDiff" -> jsonify_UnfurlDetailsReviewDescriptionDiff(value as UnfurlDetailsReviewDescriptionDiff, builder, registry)
            "ReviewRevisionsChangedEvent" -> jsonify_ReviewRevisionsChangedEvent(value as ReviewRevisionsChangedEvent, builder, registry)
            "SRepoCommitsWebhookEvent" -> jsonify_SRepoCommitsWebhookEvent(value as SRepoCommitsWebhookEvent, builder, registry)
            "ReviewCreatedEvent" -> jsonify_ReviewCreatedEvent(value as ReviewCreatedEvent, builder, registry)
            "VcsCommitListCFInputValue" -> jsonify_VcsCommitListCFInputValue(value as VcsCommitListCFInputValue, builder, registry)
            "VcsCommitListCFType" -> jsonify_VcsCommitListCFType(value as VcsCommitListCFType, builder, registry)
            "SRepoPushWebhookEvent" -> jsonify_SRepoPushWebhookEvent(value as SRepoPushWebhookEvent, builder, registry)
            "ReviewStateChangedEvent" -> jsonify_ReviewStateChangedEvent(value as ReviewStateChangedEvent, builder, registry)
            "VcsCommitCFInputValue" -> jsonify_VcsCommitCFInputValue(value as VcsCommitCFInputValue, builder, registry)
            "SRepoHeadsWebhookEvent" -> jsonify_SRepoHeadsWebhookEvent(value as SRepoHeadsWebhookEvent, builder, registry)
            "SafeMergeRecord" -> jsonify_SafeMergeRecord(value as SafeMergeRecord, builder, registry)
            "SafeMergeCommandPayload" -> jsonify_SafeMergeCommandPayload(value as SafeMergeCommandPayload, builder, registry)
            "ReviewerChangedEvent" -> jsonify_ReviewerChangedEvent(value as ReviewerChangedEvent, builder, registry)
            "ReviewCompletionStateChangedEvent" -> jsonify_ReviewCompletionStateChangedEvent(value as ReviewCompletionStateChangedEvent, builder, registry)
            "CFCommitInfoBase" -> jsonify_CFCommitInfoBase(value as CFCommitInfoBase, builder, registry)
            "UnfurlDetailsShortCommit" -> jsonify_UnfurlDetailsShortCommit(value as UnfurlDetailsShortCommit, builder, registry)
            "SearchBranchDetails" -> jsonify_SearchBranchDetails(value as SearchBranchDetails, builder, registry)
            "SearchFileContentDetails" -> jsonify_SearchFileContentDetails(value as SearchFileContentDetails, builder, registry)
            "SafeMergeMessage" -> jsonify_SafeMergeMessage(value as SafeMergeMessage, builder, registry)
            "VcsCommitCFValue" -> jsonify_VcsCommitCFValue(value as VcsCommitCFValue, builder, registry)
            "ReviewTitleChangedEvent" -> jsonify_ReviewTitleChangedEvent(value as ReviewTitleChangedEvent, builder, registry)
            "VcsCFScope" -> jsonify_VcsCFScope(value as VcsCFScope, builder, registry)
            "UpdateIssueStatusOnMergeRequestMerge" -> jsonify_UpdateIssueStatusOnMergeRequestMerge(value as UpdateIssueStatusOnMergeRequestMerge, builder, registry)
            "VcsCommitCFFilter" -> jsonify_VcsCommitCFFilter(value as VcsCommitCFFilter, builder, registry)
            "VcsCommitCFType" -> jsonify_VcsCommitCFType(value as VcsCommitCFType, builder, registry)
            "UnfurlDetailsCommitsInCodeReview" -> jsonify_UnfurlDetailsCommitsInCodeReview(value as UnfurlDetailsCommitsInCodeReview, builder, registry)
            "ReviewerWaitsForUpdate" -> jsonify_ReviewerWaitsForUpdate(value as ReviewerWaitsForUpdate, builder, registry)
            "Commit" -> jsonify_Commit(value as ReviewCommitsChanged.Commit, builder, registry)
            "ReviewCompletionStateChanged" -> jsonify_ReviewCompletionStateChanged(value as ReviewCompletionStateChanged, builder, registry)
            else -> throw IllegalArgumentException("type $name is not registered")
        }
    }
}
