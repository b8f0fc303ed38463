/*
 * Writes a value as JSON by choosing a serializer function from a type name string supplied by the
 * caller. The single object implements a four-argument function type, so it can be passed wherever
 * such a function is expected. Its invoke matches the name against a fixed set of code-review,
 * merge-request, subscription-filter, menu-extension and custom-field types. It casts the value to
 * that type and hands it, with the parent JSON context and the registry, to the matching jsonify_
 * function. Nothing is returned; all output goes into the parent context, and names outside the
 * set are rejected with an exception.
 */
package circlet.code.api.compat.impl

import circlet.code.api.impl.*
import circlet.client.api.apps.ContextMenuItemUiExtensionApi
import circlet.client.api.apps.ContextMenuItemUiExtensionIn
import circlet.client.api.apps.MenuItemUiExtensionApi
import circlet.client.api.apps.MenuItemUiExtensionIn
import circlet.client.api.fields.CFType
import circlet.client.api.fields.CFValue
import circlet.code.api.AuthorChanged
import circlet.code.api.AuthorResumedWork
import circlet.code.api.AuthorWaitsForReview
import circlet.code.api.BasicCRDiscussionContactRecord
import circlet.code.api.BasicCRDiscussionContactsRecord
import circlet.code.api.BasicCRUnboundDiscussionContactRecord
import circlet.code.api.BasicCRUnboundDiscussionContactsRecord
import circlet.code.api.BranchDeleted
import circlet.code.api.CRThreadContactsRecord
import circlet.code.api.ChangeInReview
import circlet.code.api.ChangeInReviewBatchWithAnchors
import circlet.code.api.CheckoutIssueBranchIdeRequest
import circlet.code.api.CodeAnalysisCompletedFeedEvent
import circlet.code.api.CodeDiscussionAddedFeedEvent
import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.CodeReviewCommits
import circlet.code.api.CodeReviewCommitsUpdatedWebhookEvent
import circlet.code.api.CodeReviewDescription
import circlet.code.api.CodeReviewDescriptionRecord
import circlet.code.api.CodeReviewDiscussion
import circlet.code.api.CodeReviewDiscussionAddedFeedEvent
import circlet.code.api.CodeReviewDiscussionCounter
import circlet.code.api.CodeReviewDiscussionRecord
import circlet.code.api.CodeReviewDiscussionWebhookEvent
import circlet.code.api.CodeReviewEditableByMe
import circlet.code.api.CodeReviewHitDetails
import circlet.code.api.CodeReviewIssues
import circlet.code.api.CodeReviewLinkedExternalIssuesChanged
import circlet.code.api.CodeReviewMenuActionContext
import circlet.code.api.CodeReviewMenuItemUiExtensionApi
import circlet.code.api.CodeReviewMenuItemUiExtensionIn
import circlet.code.api.CodeReviewParticipantRecord
import circlet.code.api.CodeReviewParticipantWebhookEvent
import circlet.code.api.CodeReviewParticipants
import circlet.code.api.CodeReviewPendingMessage
import circlet.code.api.CodeReviewPendingMessageCounter
import circlet.code.api.CodeReviewSubscriptionFilter
import circlet.code.api.CodeReviewSubscriptionFilterIn
import circlet.code.api.CodeReviewUnboundDiscussionCounter
import circlet.code.api.CodeReviewUnboundDiscussionRecord
import circlet.code.api.CodeReviewUnfurlContext
import circlet.code.api.CodeReviewUpdatedWebhookEvent
import circlet.code.api.CodeReviewWebhookEvent
import circlet.code.api.CodeSuggestedEditHeadContentDetails
import circlet.code.api.CommitLinkedExternalIssuesChanged
import circlet.code.api.CommitMessageUnfurlContext
import circlet.code.api.CommitMessageUnfurlsRecord
import circlet.code.api.CommitSetReviewRecord
import circlet.code.api.DiscussionEventWithDiscussion
import circlet.code.api.ExternalIssueLinkedCodeReviewsChanged
import circlet.code.api.ExternalIssueLinkedCommit
import circlet.code.api.ExternalIssueLinkedCommitsChanged
import circlet.code.api.ExternalIssueLinkedCommitsForRepo
import circlet.code.api.GoToEverythingBranchDetails
import circlet.code.api.GoToEverythingCommitDetails
import circlet.code.api.GoToEverythingCommitInfo
import circlet.code.api.GoToEverythingItemRepositoryDetails
import circlet.code.api.GoToEverythingReviewDetails
import circlet.code.api.GoToEverythingSourceFileDetails
import circlet.code.api.IdeRepositoryIdentifier
import circlet.code.api.IssueCodeReviewLinkRemoved
import circlet.code.api.IssueCommitLinkRemoved
import circlet.code.api.IssueLinkedToCodeReview
import circlet.code.api.IssueLinkedToCommit
import circlet.code.api.JenkinsBuild
import circlet.code.api.M2ChannelContentCodeDiscussion
import circlet.code.api.M2ChannelContentCodeDiscussionInReview
import circlet.code.api.M2ChannelContentCodeReviewDiscussion
import circlet.code.api.M2ChannelContentCodeReviewFeed
import circlet.code.api.MeCodeReviewParticipantRecord
import circlet.code.api.MergeRequestBranchDeletedEvent
import circlet.code.api.MergeRequestBranchRestoredEvent
import circlet.code.api.MergeRequestClosed
import circlet.code.api.MergeRequestCodeIssuesReports
import circlet.code.api.MergeRequestDescriptionChanged
import circlet.code.api.MergeRequestFilesWithAnchors
import circlet.code.api.MergeRequestMerged
import circlet.code.api.MergeRequestMergedEvent
import circlet.code.api.MergeRequestRecord
import circlet.code.api.MergeRequestStateChanged
import circlet.code.api.MergeRequestTargetChanged
import circlet.code.api.MergeRequestTitleChanged
import circlet.code.api.NewMergeRequestFromIssueActionContext
import circlet.code.api.NewMergeRequestFromIssueBranchActionContext
import circlet.code.api.OpenCodeReviewIdeRequest
import circlet.code.api.OpenRepositoryIdeRequest
import circlet.code.api.RepoCommitsSubscriptionFilter
import circlet.code.api.RepoCommitsSubscriptionFilterIn
import circlet.code.api.RepoCommitsSubscriptionFilterSpec
import circlet.code.api.RepoHeadsSubscriptionFilter
import circlet.code.api.RepoHeadsSubscriptionFilterIn
import circlet.code.api.RepoPushSubscriptionFilter
import circlet.code.api.RepoPushSubscriptionFilterIn
import circlet.code.api.RepositoryFilter
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

/**
 * Holds no state, so one shared instance can serve any number of calls. The function type's
 * parameter order is value, parent JSON context, type name, registry, and invoke keeps that order.
 * To support another type, import it if needed, then add a branch whose string key equals the name
 * callers will pass. That branch must cast to the type and call the serializer written for it. A
 * type that is imported but has no branch still falls through to the exception.
 */
object RegisterJvmSpecificSerializer : (Any, JsonBuilderContext, String, ExtendableSerializationRegistry) -> Unit {
    /**
     * The caller must supply a typeName that agrees with the runtime class of value. The value
     * parameter is Any, so the compiler cannot check this pairing. For example, "BranchDeleted"
     * with a BranchDeleted instance reaches jsonify_BranchDeleted. The same name with any other
     * object fails at the cast with a ClassCastException before any JSON is written. The registry
     * is not read here; it is passed on unchanged to the chosen jsonify_ function along with
     * parent.
     */
    override fun invoke(value: Any, parent: JsonBuilderContext, typeName: String, registry: ExtendableSerializationRegistry) {
        // Matching is exact and case-sensitive on the whole string, and each key is a simple class
        // name with no package prefix. Both "branchDeleted" and "circlet.code.api.BranchDeleted"
        // therefore miss every branch. They reach the else branch, which throws
        // IllegalArgumentException with the message "type branchDeleted is not registered" (or the
        // full name). A subclass whose own name is not listed also misses, even if its parent type
        // is listed. Branch order has no effect on the result, because every key in the list is
        // distinct.
        when(typeName) {
            "RepoPushSubscriptionFilter" -> jsonify_RepoPushSubscriptionFilter(value as RepoPushSubscriptionFilter, parent, registry)
            "CodeReviewDiscussionRecord" -> jsonify_CodeReviewDiscussionRecord(value as CodeReviewDiscussionRecord, parent, registry)
            "CodeReviewDescriptionRecord" -> jsonify_CodeReviewDescriptionRecord(value as CodeReviewDescriptionRecord, parent, registry)
            "CodeReviewUnfurlContext" -> jsonify_CodeReviewUnfurlContext(value as CodeReviewUnfurlContext, parent, registry)
            "BasicCRUnboundDiscussionContactsRecord" -> jsonify_BasicCRUnboundDiscussionContactsRecord(value as BasicCRUnboundDiscussionContactsRecord, parent, registry)
            "CodeReviewUnboundDiscussionRecord" -> jsonify_CodeReviewUnboundDiscussionRecord(value as CodeReviewUnboundDiscussionRecord, parent, registry)
            "CommitLinkedExternalIssuesChanged" -> jsonify_CommitLinkedExternalIssuesChanged(value as CommitLinkedExternalIssuesChanged, parent, registry)
            "CommitMessageUnfurlContext" -> jsonify_CommitMessageUnfurlContext(value as CommitMessageUnfurlContext, parent, registry)
            "ExternalIssueLinkedCodeReviewsChanged" -> jsonify_ExternalIssueLinkedCodeReviewsChanged(value as ExternalIssueLinkedCodeReviewsChanged, parent, registry)
            "BranchDeleted" -> jsonify_BranchDeleted(value as BranchDeleted, parent, registry)
            "MeCodeReviewParticipantRecord" -> jsonify_MeCodeReviewParticipantRecord(value as MeCodeReviewParticipantRecord, parent, registry)
            "ChangeInReview" -> jsonify_ChangeInReview(value as ChangeInReview, parent, registry)
            "ContextMenuItemUiExtensionIn" -> jsonify_ContextMenuItemUiExtensionIn(value as ContextMenuItemUiExtensionIn, parent, registry)
            "MergeRequestBranchDeletedEvent" -> jsonify_MergeRequestBranchDeletedEvent(value as MergeRequestBranchDeletedEvent, parent, registry)
            "CodeReviewHitDetails" -> jsonify_CodeReviewHitDetails(value as CodeReviewHitDetails, parent, registry)
            "AuthorWaitsForReview" -> jsonify_AuthorWaitsForReview(value as AuthorWaitsForReview, parent, registry)
            "MergeRequestBranchRestoredEvent" -> jsonify_MergeRequestBranchRestoredEvent(value as MergeRequestBranchRestoredEvent, parent, registry)
            "CodeReviewWebhookEvent" -> jsonify_CodeReviewWebhookEvent(value as CodeReviewWebhookEvent, parent, registry)
            "CodeReviewDiscussionAddedFeedEvent" -> jsonify_CodeReviewDiscussionAddedFeedEvent(value as CodeReviewDiscussionAddedFeedEvent, parent, registry)
            "RepoHeadsSubscriptionFilter" -> jsonify_RepoHeadsSubscriptionFilter(value as RepoHeadsSubscriptionFilter, parent, registry)
            "RepoCommitsSubscriptionFilterIn" -> jsonify_RepoCommitsSubscriptionFilterIn(value as RepoCommitsSubscriptionFilterIn, parent, registry)
            "ExternalIssueLinkedCommitsChanged" -> jsonify_ExternalIssueLinkedCommitsChanged(value as ExternalIssueLinkedCommitsChanged, parent, registry)
            "MergeRequestCodeIssuesReports" -> jsonify_MergeRequestCodeIssuesReports(value as MergeRequestCodeIssuesReports, parent, registry)
            "CodeReviewDiscussionCounter" -> jsonify_CodeReviewDiscussionCounter(value as CodeReviewDiscussionCounter, parent, registry)
            "IssueLinkedToCodeReview" -> jsonify_IssueLinkedToCodeReview(value as IssueLinkedToCodeReview, parent, registry)
            "CodeReviewCommits" -> jsonify_CodeReviewCommits(value as CodeReviewCommits, parent, registry)
            "MergeRequestDescriptionChanged" -> jsonify_MergeRequestDescriptionChanged(value as MergeRequestDescriptionChanged, parent, registry)
            "MergeRequestStateChanged" -> jsonify_MergeRequestStateChanged(value as MergeRequestStateChanged, parent, registry)
            "MenuItemUiExtensionApi" -> jsonify_MenuItemUiExtensionApi(value as MenuItemUiExtensionApi, parent, registry)
            "CodeReviewMenuItemUiExtensionApi" -> jsonify_CodeReviewMenuItemUiExtensionApi(value as CodeReviewMenuItemUiExtensionApi, parent, registry)
            "IdeRepositoryIdentifier" -> jsonify_IdeRepositoryIdentifier(value as IdeRepositoryIdentifier, parent, registry)
            "CodeReviewSubscriptionFilter" -> jsonify_CodeReviewSubscriptionFilter(value as CodeReviewSubscriptionFilter, parent, registry)
            "CodeReviewMenuActionContext" -> jsonify_CodeReviewMenuActionContext(value as CodeReviewMenuActionContext, parent, registry)
            "CodeReviewEditableByMe" -> jsonify_CodeReviewEditableByMe(value as CodeReviewEditableByMe, parent, registry)
            "GoToEverythingItemRepositoryDetails" -> jsonify_GoToEverythingItemRepositoryDetails(value as GoToEverythingItemRepositoryDetails, parent, registry)
            "ExternalIssueLinkedCommit" -> jsonify_ExternalIssueLinkedCommit(value as ExternalIssueLinkedCommit, parent, registry)
            "CodeReviewSubscriptionFilterIn" -> jsonify_CodeReviewSubscriptionFilterIn(value as CodeReviewSubscriptionFilterIn, parent, registry)
            "MergeRequestTargetChanged" -> jsonify_MergeRequestTargetChanged(value as MergeRequestTargetChanged, parent, registry)
            "RepoHeadsSubscriptionFilterIn" -> jsonify_RepoHeadsSubscriptionFilterIn(value as RepoHeadsSubscriptionFilterIn, parent, registry)
            "AuthorChanged" -> jsonify_AuthorChanged(value as AuthorChanged, parent, registry)
            "CodeReviewPendingMessage" -> jsonify_CodeReviewPendingMessage(value as CodeReviewPendingMessage, parent, registry)
            "MenuItemUiExtensionIn" -> jsonify_MenuItemUiExtensionIn(value as MenuItemUiExtensionIn, parent, registry)
            "CodeSuggestedEditHeadContentDetails" -> jsonify_CodeSuggestedEditHeadContentDetails(value as CodeSuggestedEditHeadContentDetails, parent, registry)
            "CodeReviewDiscussion" -> jsonify_CodeReviewDiscussion(value as CodeReviewDiscussion, parent, registry)
            "MergeRequestTitleChanged" -> jsonify_MergeRequestTitleChanged(value as MergeRequestTitleChanged, parent, registry)
            "CodeReviewPendingMessageCounter" -> jsonify_CodeReviewPendingMessageCounter(value as CodeReviewPendingMessageCounter, parent, registry)
            "RepoPushSubscriptionFilterIn" -> jsonify_RepoPushSubscriptionFilterIn(value as RepoPushSubscriptionFilterIn, parent, registry)
            "M2ChannelContentCodeDiscussion" -> jsonify_M2ChannelContentCodeDiscussion(value as M2ChannelContentCodeDiscussion, parent, registry)
            "IssueLinkedToCommit" -> jsonify_IssueLinkedToCommit(value as IssueLinkedToCommit, parent, registry)
            "CheckoutIssueBranchIdeRequest" -> jsonify_CheckoutIssueBranchIdeRequest(value as CheckoutIssueBranchIdeRequest, parent, registry)
            "OpenRepositoryIdeRequest" -> jsonify_OpenRepositoryIdeRequest(value as OpenRepositoryIdeRequest, parent, registry)
            "ChangeInReviewBatchWithAnchors" -> jsonify_ChangeInReviewBatchWithAnchors(value as ChangeInReviewBatchWithAnchors, parent, registry)
            "CodeReviewDiscussionWebhookEvent" -> jsonify_CodeReviewDiscussionWebhookEvent(value as CodeReviewDiscussionWebhookEvent, parent, registry)
            "CodeReviewMenuItemUiExtensionIn" -> jsonify_CodeReviewMenuItemUiExtensionIn(value as CodeReviewMenuItemUiExtensionIn, parent, registry)
            "CodeReviewParticipantWebhookEvent" -> jsonify_CodeReviewParticipantWebhookEvent(value as CodeReviewParticipantWebhookEvent, parent, registry)
            "BasicCRUnboundDiscussionContactRecord" -> jsonify_BasicCRUnboundDiscussionContactRecord(value as BasicCRUnboundDiscussionContactRecord, parent, registry)
            "DiscussionEventWithDiscussion" -> jsonify_DiscussionEventWithDiscussion(value as DiscussionEventWithDiscussion, parent, registry)
            "JenkinsBuild" -> jsonify_JenkinsBuild(value as JenkinsBuild, parent, registry)
            "CodeReviewCommitsUpdatedWebhookEvent" -> jsonify_CodeReviewCommitsUpdatedWebhookEvent(value as CodeReviewCommitsUpdatedWebhookEvent, parent, registry)
            "CodeReviewIssues" -> jsonify_CodeReviewIssues(value as CodeReviewIssues, parent, registry)
            "MergeRequestMergedEvent" -> jsonify_MergeRequestMergedEvent(value as MergeRequestMergedEvent, parent, registry)
            "BasicCRDiscussionContactRecord" -> jsonify_BasicCRDiscussionContactRecord(value as BasicCRDiscussionContactRecord, parent, registry)
            "MergeRequestClosed" -> jsonify_MergeRequestClosed(value as MergeRequestClosed, parent, registry)
            "GoToEverythingBranchDetails" -> jsonify_GoToEverythingBranchDetails(value as GoToEverythingBranchDetails, parent, registry)
            "MergeRequestMerged" -> jsonify_MergeRequestMerged(value as MergeRequestMerged, parent, registry)
            "MergeRequestRecord" -> jsonify_MergeRequestRecord(value as MergeRequestRecord, parent, registry)
            "CodeReviewParticipantRecord" -> jsonify_CodeReviewParticipantRecord(value as CodeReviewParticipantRecord, parent, registry)
            "CodeDiscussionRecord" -> jsonify_CodeDiscussionRecord(value as CodeDiscussionRecord, parent, registry)
            "CodeReviewDescription" -> jsonify_CodeReviewDescription(value as CodeReviewDescription, parent, registry)
            "RepositoryFilter" -> jsonify_RepositoryFilter(value as RepositoryFilter, parent, registry)
            "GoToEverythingCommitInfo" -> jsonify_GoToEverythingCommitInfo(value as GoToEverythingCommitInfo, parent, registry)
            "CodeReviewUpdatedWebhookEvent" -> jsonify_CodeReviewUpdatedWebhookEvent(value as CodeReviewUpdatedWebhookEvent, parent, registry)
            "OpenCodeReviewIdeRequest" -> jsonify_OpenCodeReviewIdeRequest(value as OpenCodeReviewIdeRequest, parent, registry)
            "CodeDiscussionAddedFeedEvent" -> jsonify_CodeDiscussionAddedFeedEvent(value as CodeDiscussionAddedFeedEvent, parent, registry)
            "AuthorResumedWork" -> jsonify_AuthorResumedWork(value as AuthorResumedWork, parent, registry)
            "BasicCRDiscussionContactsRecord" -> jsonify_BasicCRDiscussionContactsRecord(value as BasicCRDiscussionContactsRecord, parent, registry)
            "RepoCommitsSubscriptionFilter" -> jsonify_RepoCommitsSubscriptionFilter(value as RepoCommitsSubscriptionFilter, parent, registry)
            "NewMergeRequestFromIssueActionContext" -> jsonify_NewMergeRequestFromIssueActionContext(value as NewMergeRequestFromIssueActionContext, parent, registry)
            "CommitMessageUnfurlsRecord" -> jsonify_CommitMessageUnfurlsRecord(value as CommitMessageUnfurlsRecord, parent, registry)
            "GoToEverythingReviewDetails" -> jsonify_GoToEverythingReviewDetails(value as GoToEverythingReviewDetails, parent, registry)
            "GoToEverythingCommitDetails" -> jsonify_GoToEverythingCommitDetails(value as GoToEverythingCommitDetails, parent, registry)
            "CFValue" -> jsonify_CFValue(value as CFValue, parent, registry)
            "M2ChannelContentCodeReviewFeed" -> jsonify_M2ChannelContentCodeReviewFeed(value as M2ChannelContentCodeReviewFeed, parent, registry)
            "CRThreadContactsRecord" -> jsonify_CRThreadContactsRecord(value as CRThreadContactsRecord, parent, registry)
            "CodeAnalysisCompletedFeedEvent" -> jsonify_CodeAnalysisCompletedFeedEvent(value as CodeAnalysisCompletedFeedEvent, parent, registry)
            "CommitSetReviewRecord" -> jsonify_CommitSetReviewRecord(value as CommitSetReviewRecord, parent, registry)
            "CodeReviewLinkedExternalIssuesChanged" -> jsonify_CodeReviewLinkedExternalIssuesChanged(value as CodeReviewLinkedExternalIssuesChanged, parent, registry)
            "NewMergeRequestFromIssueBranchActionContext" -> jsonify_NewMergeRequestFromIssueBranchActionContext(value as NewMergeRequestFromIssueBranchActionContext, parent, registry)
            "ContextMenuItemUiExtensionApi" -> jsonify_ContextMenuItemUiExtensionApi(value as ContextMenuItemUiExtensionApi, parent, registry)
            "GoToEverythingSourceFileDetails" -> jsonify_GoToEverythingSourceFileDetails(value as GoToEverythingSourceFileDetails, parent, registry)
            "ExternalIssueLinkedCommitsForRepo" -> jsonify_ExternalIssueLinkedCommitsForRepo(value as ExternalIssueLinkedCommitsForRepo, parent, registry)
            "RepoCommitsSubscriptionFilterSpec" -> jsonify_RepoCommitsSubscriptionFilterSpec(value as RepoCommitsSubscriptionFilterSpec, parent, registry)
            "M2ChannelContentCodeReviewDiscussion" -> jsonify_M2ChannelContentCodeReviewDiscussion(value as M2ChannelContentCodeReviewDiscussion, parent, registry)
            "IssueCommitLinkRemoved" -> jsonify_IssueCommitLinkRemoved(value as IssueCommitLinkRemoved, parent, registry)
            "IssueCodeReviewLinkRemoved" -> jsonify_IssueCodeReviewLinkRemoved(value as IssueCodeReviewLinkRemoved, parent, registry)
            "CFType" -> jsonify_CFType(value as CFType, parent, registry)
            "CodeReviewParticipants" -> jsonify_CodeReviewParticipants(value as CodeReviewParticipants, parent, registry)
            "M2ChannelContentCodeDiscussionInReview" -> jsonify_M2ChannelContentCodeDiscussionInReview(value as M2ChannelContentCodeDiscussionInReview, parent, registry)
            "CodeReviewUnboundDiscussionCounter" -> jsonify_CodeReviewUnboundDiscussionCounter(value as CodeReviewUnboundDiscussionCounter, parent, registry)
            "MergeRequestFilesWithAnchors" -> jsonify_MergeRequestFilesWithAnchors(value as MergeRequestFilesWithAnchors, parent, registry)
            else -> throw IllegalArgumentException("type $typeName is not registered")
        }
    }
}
