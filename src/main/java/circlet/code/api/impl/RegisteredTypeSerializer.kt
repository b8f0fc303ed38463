/*
 * Turns an object into JSON by looking up its registered type name and handing it to the matching
 * jsonify_ function, which writes into the supplied JsonBuilderContext. The public
 * serializeApiClass first checks whether the name is in jvmSpecific12Names. If it is,
 * serializeApiClass calls the private dispatcher object here; otherwise it passes the same four
 * values to ApiClassesJsonifier. The name and the instance travel separately, so callers must keep
 * them in step: the name picks the branch, and the instance is then cast to that branch's class.
 * The registry is passed through unchanged to every writer.
 */
package circlet.code.api.impl

import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

/**
 * The dispatcher is an object that implements a four-argument function type, so it can be invoked
 * with call syntax, as serializeApiClass does. It holds no state, so one shared instance serves
 * all calls. It is private, so the only way in from outside this file is through
 * serializeApiClass. Its parameter order (instance, context, name, registry) differs from
 * serializeApiClass's (name, value, builder, registry), and serializeApiClass reorders the
 * arguments when it forwards them.
 */
private object RegisteredTypeSerializer : (Any, JsonBuilderContext, String, ExtendableSerializationRegistry) -> Unit {
    /**
     * Nothing is written here directly. Each branch casts instance with a plain as and delegates,
     * so the selected jsonify_ function alone decides which fields reach ctx. Because the cast
     * comes before delegation, a mismatched pair fails with ClassCastException before that writer
     * runs. For example, the name "ReviewFilter" paired with a ReviewCreatedEvent instance throws
     * at the cast.
     */
    override fun invoke(instance: Any, ctx: JsonBuilderContext, name: String, registry: ExtendableSerializationRegistry) {
        // Matching uses exact, case-sensitive simple class names, not package-qualified ones.
        // "Commit" selects the nested ReviewCommitsChanged.Commit, while "commit" or
        // "circlet.code.api.ReviewFilter" fall to the else branch and throw
        // IllegalArgumentException. Each key appears once, so branch order has no effect. Adding a
        // type means adding a branch here with its writer. A name that serializeApiClass routes
        // here through jvmSpecific12Names but that has no branch fails with that exception; it
        // does not fall back to ApiClassesJsonifier.
        when (name) {
    "SearchCommitDetails" -> jsonify_SearchCommitDetails(instance as circlet.code.api.SearchCommitDetails, ctx, registry)
    
    
    "UnfurlDetailsCommit" -> jsonify_UnfurlDetailsCommit(instance as circlet.code.api.UnfurlDetailsCommit, ctx, registry)
    
    
    "ReviewCommitsChanged" -> jsonify_ReviewCommitsChanged(instance as circlet.code.api.ReviewCommitsChanged, ctx, registry)
    
    
    "ReviewerChanged" -> jsonify_ReviewerChanged(instance as circlet.code.api.ReviewerChanged, ctx, registry)
    
    
    "CodeReviewsDashboardWidgetSettingsIn" -> jsonify_CodeReviewsDashboardWidgetSettingsIn(instance as circlet.code.api.dashboard.CodeReviewsDashboardWidgetSettingsIn, ctx, registry)
    
    
    "CodeReviewsDashboardWidgetSettingsApi" -> jsonify_CodeReviewsDashboardWidgetSettingsApi(instance as circlet.code.api.dashboard.CodeReviewsDashboardWidgetSettingsApi, ctx, registry)
    
    
    "ReviewBranchTrackEvent" -> jsonify_ReviewBranchTrackEvent(instance as circlet.code.api.ReviewBranchTrackEvent, ctx, registry)
    
    
    "ReviewFilter" -> jsonify_ReviewFilter(instance as circlet.code.api.ReviewFilter, ctx, registry)
    
    
    "VcsCommitListCFValue" -> jsonify_VcsCommitListCFValue(instance as circlet.code.api.customFields.VcsCommitListCFValue, ctx, registry)
    
    
    "UnfurlDetailsCodeReview" -> jsonify_UnfurlDetailsCodeReview(instance as circlet.code.api.UnfurlDetailsCodeReview, ctx, registry)
    
    
    "VcsCFScopeInput" -> jsonify_VcsCFScopeInput(instance as circlet.code.api.customFields.VcsCFScopeInput, ctx, registry)
    
    
    "ReviewerResumedReview" -> jsonify_ReviewerResumedReview(instance as circlet.code.api.ReviewerResumedReview, ctx, registry)
    
    
    "StartWorkingOnIssueIdeRequest" -> jsonify_StartWorkingOnIssueIdeRequest(instance as circlet.code.api.StartWorkingOnIssueIdeRequest, ctx, registry)
    
    
    "CFCommitIdentifier" -> jsonify_CFCommitIdentifier(instance as circlet.code.api.customFields.CFCommitIdentifier, ctx, registry)
    
    
    "VcsCommitCFParameters" -> jsonify_VcsCommitCFParameters(instance as circlet.code.api.customFields.VcsCommitCFParameters, ctx, registry)
    
    
    "VcsCommitCFParametersInput" -> jsonify_VcsCommitCFParametersInput(instance as circlet.code.api.customFields.VcsCommitCFParametersInput, ctx, registry)
    
    
    "UnfurlDetailsRepositoryBranch" -> jsonify_UnfurlDetailsRepositoryBranch(instance as circlet.code.api.UnfurlDetailsRepositoryBranch, ctx, registry)
    
    
    "UnfurlDetailsReviewDescriptionDiff" -> jsonify_UnfurlDetailsReviewDescriptionDiff(instance as circlet.code.api.UnfurlDetailsReviewDescriptionDiff, ctx, registry)
    
    
    "ReviewRevisionsChangedEvent" -> jsonify_ReviewRevisionsChangedEvent(instance as circlet.code.api.ReviewRevisionsChangedEvent, ctx, registry)
    
    
    "SRepoCommitsWebhookEvent" -> jsonify_SRepoCommitsWebhookEvent(instance as circlet.code.api.SRepoCommitsWebhookEvent, ctx, registry)
    
    
    "ReviewCreatedEvent" -> jsonify_ReviewCreatedEvent(instance as circlet.code.api.ReviewCreatedEvent, ctx, registry)
    
    
    "VcsCommitListCFInputValue" -> jsonify_VcsCommitListCFInputValue(instance as circlet.code.api.customFields.VcsCommitListCFInputValue, ctx, registry)
    
    
    "VcsCommitListCFType" -> jsonify_VcsCommitListCFType(instance as circlet.code.api.customFields.VcsCommitListCFType, ctx, registry)
    
    
    "SRepoPushWebhookEvent" -> jsonify_SRepoPushWebhookEvent(instance as circlet.code.api.SRepoPushWebhookEvent, ctx, registry)
    
    
    "ReviewStateChangedEvent" -> jsonify_ReviewStateChangedEvent(instance as circlet.code.api.ReviewStateChangedEvent, ctx, registry)
    
    
    "VcsCommitCFInputValue" -> jsonify_VcsCommitCFInputValue(instance as circlet.code.api.customFields.VcsCommitCFInputValue, ctx, registry)
    
    
    "SRepoHeadsWebhookEvent" -> jsonify_SRepoHeadsWebhookEvent(instance as circlet.code.api.SRepoHeadsWebhookEvent, ctx, registry)
    
    
    "SafeMergeRecord" -> jsonify_SafeMergeRecord(instance as circlet.code.api.SafeMergeRecord, ctx, registry)
    
    
    "SafeMergeCommandPayload" -> jsonify_SafeMergeCommandPayload(instance as circlet.code.api.SafeMergeCommandPayload, ctx, registry)
    
    
    "ReviewerChangedEvent" -> jsonify_ReviewerChangedEvent(instance as circlet.code.api.ReviewerChangedEvent, ctx, registry)
    
    
    "ReviewCompletionStateChangedEvent" -> jsonify_ReviewCompletionStateChangedEvent(instance as circlet.code.api.ReviewCompletionStateChangedEvent, ctx, registry)
    
    
    "CFCommitInfoBase" -> jsonify_CFCommitInfoBase(instance as circlet.code.api.customFields.CFCommitInfoBase, ctx, registry)
    
    
    "UnfurlDetailsShortCommit" -> jsonify_UnfurlDetailsShortCommit(instance as circlet.code.api.UnfurlDetailsShortCommit, ctx, registry)
    
    
    "SearchBranchDetails" -> jsonify_SearchBranchDetails(instance as circlet.code.api.SearchBranchDetails, ctx, registry)
    
    
    "SearchFileContentDetails" -> jsonify_SearchFileContentDetails(instance as circlet.code.api.SearchFileContentDetails, ctx, registry)
    
    
    "SafeMergeMessage" -> jsonify_SafeMergeMessage(instance as circlet.code.api.SafeMergeMessage, ctx, registry)
    
    
    "VcsCommitCFValue" -> jsonify_VcsCommitCFValue(instance as circlet.code.api.customFields.VcsCommitCFValue, ctx, registry)
    
    
    "ReviewTitleChangedEvent" -> jsonify_ReviewTitleChangedEvent(instance as circlet.code.api.ReviewTitleChangedEvent, ctx, registry)
    
    
    "VcsCFScope" -> jsonify_VcsCFScope(instance as circlet.code.api.customFields.VcsCFScope, ctx, registry)
    
    
    "UpdateIssueStatusOnMergeRequestMerge" -> jsonify_UpdateIssueStatusOnMergeRequestMerge(instance as circlet.code.api.UpdateIssueStatusOnMergeRequestMerge, ctx, registry)
    
    
    "VcsCommitCFFilter" -> jsonify_VcsCommitCFFilter(instance as circlet.code.api.customFields.VcsCommitCFFilter, ctx, registry)
    
    
    "VcsCommitCFType" -> jsonify_VcsCommitCFType(instance as circlet.code.api.customFields.VcsCommitCFType, ctx, registry)
    
    
    "UnfurlDetailsCommitsInCodeReview" -> jsonify_UnfurlDetailsCommitsInCodeReview(instance as circlet.code.api.UnfurlDetailsCommitsInCodeReview, ctx, registry)
    
    
    "ReviewerWaitsForUpdate" -> jsonify_ReviewerWaitsForUpdate(instance as circlet.code.api.ReviewerWaitsForUpdate, ctx, registry)
    
    
    "Commit" -> jsonify_Commit(instance as circlet.code.api.ReviewCommitsChanged.Commit, ctx, registry)
    
    
    "ReviewCompletionStateChanged" -> jsonify_ReviewCompletionStateChanged(instance as circlet.code.api.ReviewCompletionStateChanged, ctx, registry)
            else -> throw IllegalArgumentException("type $name is not registered")
        }
    }
}

/** Writes a registered API class under its name, through the dispatcher that knows the name. */
fun serializeApiClass(name: String, value: Any, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) =
    if (name in jvmSpecific12Names) RegisteredTypeSerializer(value, builder, name, registry) else ApiClassesJsonifier(value, builder, name, registry)
