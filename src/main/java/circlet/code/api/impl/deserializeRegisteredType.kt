/*
 * Turns a JSON element into an object of a registered API type, choosing the parser by the type's
 * name as a string. The public entry point `deserializeApiClass` first checks whether the name is
 * in `jvmSpecific12Names`. If it is, the call goes to `parseRegisteredType`; otherwise it goes to
 * the private `when` dispatcher in this file. Each branch forwards the same `json` and `context`
 * unchanged and returns that parser's result as-is. An unknown name fails loudly instead of
 * yielding a default value. To add a type, add a name-to-parser branch here, unless the name is
 * routed through `jvmSpecific12Names`.
 */
package circlet.code.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Declared to return non-null `Any`, so any branch that matches hands back an object, and no match
 * throws rather than returning null. The public wrapper widens this to `Any?`, so callers still
 * have to cast and handle null for the other route. The parameter order here is `json` then
 * `name`, the reverse of `deserializeApiClass`. A swapped call is caught at compile time because
 * `JsonElement` and `String` are different types. Being `suspend`, it can only be called from a
 * coroutine or another suspend function, as the wrapper does.
 */
private suspend fun deserializeRegisteredType(json: JsonElement, name: String, context: CallContext): Any {
    // The name is compared by exact, case-sensitive string equality against each label in turn,
    // and the first equal label wins. For example, "JenkinsBuild" selects
    // `parse_JenkinsBuild(json, context)`. "jenkinsBuild", or a name with a stray space, matches
    // nothing and reaches the `else` branch, which throws `IllegalArgumentException` with the
    // message "type jenkinsBuild is not registered". No trimming or aliasing is done, so the
    // caller must pass the registered spelling exactly. An empty or unknown name throws in the
    // same way. The branch for `NewMergeRequestFromIssueBranchActionContext` only wraps its
    // arguments over several lines and calls its parser exactly like the others. When this
    // function is reached through `deserializeApiClass`, it only ever sees names that are not in
    // `jvmSpecific12Names`.
    return when (name) {
        "CodeReviewDiscussion" -> parse_CodeReviewDiscussion(json, context)
        "CodeReviewDiscussionCounter" -> parse_CodeReviewDiscussionCounter(json, context)
        "CodeReviewDiscussionRecord" -> parse_CodeReviewDiscussionRecord(json, context)
        "CodeReviewDiscussionWebhookEvent" -> parse_CodeReviewDiscussionWebhookEvent(json, context)
        "BasicCRDiscussionContactRecord" -> parse_BasicCRDiscussionContactRecord(json, context)
        "BasicCRDiscussionContactsRecord" -> parse_BasicCRDiscussionContactsRecord(json, context)
        "CRThreadContactsRecord" -> parse_CRThreadContactsRecord(json, context)
        "CodeReviewUnboundDiscussionCounter" -> parse_CodeReviewUnboundDiscussionCounter(json, context)
        "CodeReviewUnboundDiscussionRecord" -> parse_CodeReviewUnboundDiscussionRecord(json, context)
        "BasicCRUnboundDiscussionContactRecord" -> parse_BasicCRUnboundDiscussionContactRecord(json, context)
        "BasicCRUnboundDiscussionContactsRecord" -> parse_BasicCRUnboundDiscussionContactsRecord(json, context)
        "CodeReviewDescription" -> parse_CodeReviewDescription(json, context)
        "CodeReviewDescriptionRecord" -> parse_CodeReviewDescriptionRecord(json, context)
        "AuthorChanged" -> parse_AuthorChanged(json, context)
        "CommitMessageUnfurlContext" -> parse_CommitMessageUnfurlContext(json, context)
        "CodeReviewUnfurlContext" -> parse_CodeReviewUnfurlContext(json, context)
        "CommitMessageUnfurlsRecord" -> parse_CommitMessageUnfurlsRecord(json, context)
        "CFType" -> parse_CFType(json, context)
        "CFValue" -> parse_CFValue(json, context)
        "RepoHeadsSubscriptionFilter" -> parse_RepoHeadsSubscriptionFilter(json, context)
        "RepoHeadsSubscriptionFilterIn" -> parse_RepoHeadsSubscriptionFilterIn(json, context)
        "CheckoutIssueBranchIdeRequest" -> parse_CheckoutIssueBranchIdeRequest(json, context)
        "OpenRepositoryIdeRequest" -> parse_OpenRepositoryIdeRequest(json, context)
        "OpenCodeReviewIdeRequest" -> parse_OpenCodeReviewIdeRequest(json, context)
        "IdeRepositoryIdentifier" -> parse_IdeRepositoryIdentifier(json, context)
        "CommitLinkedExternalIssuesChanged" -> parse_CommitLinkedExternalIssuesChanged(json, context)
        "ExternalIssueLinkedCodeReviewsChanged" -> parse_ExternalIssueLinkedCodeReviewsChanged(json, context)
        "ExternalIssueLinkedCommitsChanged" -> parse_ExternalIssueLinkedCommitsChanged(json, context)
        "ExternalIssueLinkedCommitsForRepo" -> parse_ExternalIssueLinkedCommitsForRepo(json, context)
        "RepoPushSubscriptionFilter" -> parse_RepoPushSubscriptionFilter(json, context)
        "RepoPushSubscriptionFilterIn" -> parse_RepoPushSubscriptionFilterIn(json, context)
        "ExternalIssueLinkedCommit" -> parse_ExternalIssueLinkedCommit(json, context)
        "CodeReviewLinkedExternalIssuesChanged" -> parse_CodeReviewLinkedExternalIssuesChanged(json, context)
        "RepositoryFilter" -> parse_RepositoryFilter(json, context)
        "M2ChannelContentCodeDiscussion" -> parse_M2ChannelContentCodeDiscussion(json, context)
        "M2ChannelContentCodeDiscussionInReview" -> parse_M2ChannelContentCodeDiscussionInReview(json, context)
        "M2ChannelContentCodeReviewFeed" -> parse_M2ChannelContentCodeReviewFeed(json, context)
        "M2ChannelContentCodeReviewDiscussion" -> parse_M2ChannelContentCodeReviewDiscussion(json, context)
        "CodeReviewMenuItemUiExtensionIn" -> parse_CodeReviewMenuItemUiExtensionIn(json, context)
        "CodeReviewWebhookEvent" -> parse_CodeReviewWebhookEvent(json, context)
        "CodeReviewCommitsUpdatedWebhookEvent" -> parse_CodeReviewCommitsUpdatedWebhookEvent(json, context)
        "CodeReviewParticipantWebhookEvent" -> parse_CodeReviewParticipantWebhookEvent(json, context)
        "CodeReviewUpdatedWebhookEvent" -> parse_CodeReviewUpdatedWebhookEvent(json, context)
        "MeCodeReviewParticipantRecord" -> parse_MeCodeReviewParticipantRecord(json, context)
        "CodeReviewParticipants" -> parse_CodeReviewParticipants(json, context)
        "CodeReviewParticipantRecord" -> parse_CodeReviewParticipantRecord(json, context)
        "RepoCommitsSubscriptionFilterSpec" -> parse_RepoCommitsSubscriptionFilterSpec(json, context)
        "RepoCommitsSubscriptionFilter" -> parse_RepoCommitsSubscriptionFilter(json, context)
        "RepoCommitsSubscriptionFilterIn" -> parse_RepoCommitsSubscriptionFilterIn(json, context)
        "AuthorResumedWork" -> parse_AuthorResumedWork(json, context)
        "AuthorWaitsForReview" -> parse_AuthorWaitsForReview(json, context)
        "ChangeInReviewBatchWithAnchors" -> parse_ChangeInReviewBatchWithAnchors(json, context)
        "MergeRequestFilesWithAnchors" -> parse_MergeRequestFilesWithAnchors(json, context)
        "ChangeInReview" -> parse_ChangeInReview(json, context)
        "BranchDeleted" -> parse_BranchDeleted(json, context)
        "MergeRequestRecord" -> parse_MergeRequestRecord(json, context)
        "MergeRequestDescriptionChanged" -> parse_MergeRequestDescriptionChanged(json, context)
        "MergeRequestTitleChanged" -> parse_MergeRequestTitleChanged(json, context)
        "MergeRequestClosed" -> parse_MergeRequestClosed(json, context)
        "MergeRequestStateChanged" -> parse_MergeRequestStateChanged(json, context)
        "MergeRequestBranchDeletedEvent" -> parse_MergeRequestBranchDeletedEvent(json, context)
        "MergeRequestBranchRestoredEvent" -> parse_MergeRequestBranchRestoredEvent(json, context)
        "MergeRequestMergedEvent" -> parse_MergeRequestMergedEvent(json, context)
        "MergeRequestTargetChanged" -> parse_MergeRequestTargetChanged(json, context)
        "IssueCommitLinkRemoved" -> parse_IssueCommitLinkRemoved(json, context)
        "IssueCodeReviewLinkRemoved" -> parse_IssueCodeReviewLinkRemoved(json, context)
        "NewMergeRequestFromIssueBranchActionContext" -> parse_NewMergeRequestFromIssueBranchActionContext(
            json,
            context
        )
        "NewMergeRequestFromIssueActionContext" -> parse_NewMergeRequestFromIssueActionContext(json, context)
        "CodeReviewHitDetails" -> parse_CodeReviewHitDetails(json, context)
        "CommitSetReviewRecord" -> parse_CommitSetReviewRecord(json, context)
        "ContextMenuItemUiExtensionApi" -> parse_ContextMenuItemUiExtensionApi(json, context)
        "ContextMenuItemUiExtensionIn" -> parse_ContextMenuItemUiExtensionIn(json, context)
        "CodeSuggestedEditHeadContentDetails" -> parse_CodeSuggestedEditHeadContentDetails(json, context)
        "CodeReviewPendingMessageCounter" -> parse_CodeReviewPendingMessageCounter(json, context)
        "JenkinsBuild" -> parse_JenkinsBuild(json, context)
        "MenuItemUiExtensionApi" -> parse_MenuItemUiExtensionApi(json, context)
        "CodeReviewMenuItemUiExtensionApi" -> parse_CodeReviewMenuItemUiExtensionApi(json, context)
        "MenuItemUiExtensionIn" -> parse_MenuItemUiExtensionIn(json, context)
        "CodeReviewMenuActionContext" -> parse_CodeReviewMenuActionContext(json, context)
        "IssueLinkedToCommit" -> parse_IssueLinkedToCommit(json, context)
        "IssueLinkedToCodeReview" -> parse_IssueLinkedToCodeReview(json, context)
        "CodeReviewEditableByMe" -> parse_CodeReviewEditableByMe(json, context)
        "CodeReviewCommits" -> parse_CodeReviewCommits(json, context)
        "CodeReviewIssues" -> parse_CodeReviewIssues(json, context)
        "CodeReviewPendingMessage" -> parse_CodeReviewPendingMessage(json, context)
        "CodeAnalysisCompletedFeedEvent" -> parse_CodeAnalysisCompletedFeedEvent(json, context)
        "CodeDiscussionAddedFeedEvent" -> parse_CodeDiscussionAddedFeedEvent(json, context)
        "CodeReviewDiscussionAddedFeedEvent" -> parse_CodeReviewDiscussionAddedFeedEvent(json, context)
        "DiscussionEventWithDiscussion" -> parse_DiscussionEventWithDiscussion(json, context)
        "CodeReviewSubscriptionFilter" -> parse_CodeReviewSubscriptionFilter(json, context)
        "CodeReviewSubscriptionFilterIn" -> parse_CodeReviewSubscriptionFilterIn(json, context)
        "GoToEverythingItemRepositoryDetails" -> parse_GoToEverythingItemRepositoryDetails(json, context)
        "GoToEverythingSourceFileDetails" -> parse_GoToEverythingSourceFileDetails(json, context)
        "GoToEverythingCommitInfo" -> parse_GoToEverythingCommitInfo(json, context)
        "GoToEverythingBranchDetails" -> parse_GoToEverythingBranchDetails(json, context)
        "CodeDiscussionRecord" -> parse_CodeDiscussionRecord(json, context)
        "MergeRequestCodeIssuesReports" -> parse_MergeRequestCodeIssuesReports(json, context)
        "GoToEverythingReviewDetails" -> parse_GoToEverythingReviewDetails(json, context)
        "GoToEverythingCommitDetails" -> parse_GoToEverythingCommitDetails(json, context)
        "MergeRequestMerged" -> parse_MergeRequestMerged(json, context)
        else -> throw IllegalArgumentException("type $name is not registered")
    }
}

/** Reads a registered API class by its name, through the dispatcher that knows the name. */
suspend fun deserializeApiClass(name: String, json: JsonElement, context: CallContext): Any? =
    if (name in jvmSpecific12Names) parseRegisteredType(json, name, context) else deserializeRegisteredType(json, name, context)
