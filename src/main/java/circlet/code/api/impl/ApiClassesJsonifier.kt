/*
 * Turns code-review, repository, merge-request, issue-link, IDE-request and menu-extension API
 * objects into JSON by sending each one to its own jsonify function, picked by a type-name string.
 * The single object is itself a four-argument function value, so callers can invoke it like a
 * lambda. It takes the entity, the JSON builder being filled, the entity's type name and a
 * serialization registry. The builder and registry go unchanged to the chosen function, which
 * writes into that same builder. Nothing is returned, and the object has no fields, so it carries
 * no state from one call to the next.
 */
package circlet.code.api.impl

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

// Serializes an entity with the jsonify function registered for its type name.
internal object ApiClassesJsonifier : (Any, JsonBuilderContext, String, ExtendableSerializationRegistry) -> Unit {
    /**
     * The type string must match a branch label exactly, case included. The matching branch casts
     * the entity to the class of the same name and calls its jsonify function; for "CFType", the
     * entity is cast to CFType and passed to jsonify_CFType. If the name does not fit the entity's
     * real class, the `as` cast throws ClassCastException before that jsonify call runs. A name
     * with no branch falls to else, which throws IllegalArgumentException naming the type. A new
     * serializable class needs its own branch here, with its name and a matching cast.
     */
    override fun invoke(entity: Any, builder: JsonBuilderContext, type: String, reg: ExtendableSerializationRegistry) =
        when (type) {
            "RepoPushSubscriptionFilter" -> jsonify_RepoPushSubscriptionFilter(entity as RepoPushSubscriptionFilter, builder, reg)
            "CodeReviewDiscussionRecord" -> jsonify_CodeReviewDiscussionRecord(entity as CodeReviewDiscussionRecord, builder, reg)
            "CodeReviewDescriptionRecord" -> jsonify_CodeReviewDescriptionRecord(entity as CodeReviewDescriptionRecord, builder, reg)
            "CodeReviewUnfurlContext" -> jsonify_CodeReviewUnfurlContext(entity as CodeReviewUnfurlContext, builder, reg)
            "BasicCRUnboundDiscussionContactsRecord" -> jsonify_BasicCRUnboundDiscussionContactsRecord(entity as BasicCRUnboundDiscussionContactsRecord, builder, reg)
            "CodeReviewUnboundDiscussionRecord" -> jsonify_CodeReviewUnboundDiscussionRecord(entity as CodeReviewUnboundDiscussionRecord, builder, reg)
            "CommitLinkedExternalIssuesChanged" -> jsonify_CommitLinkedExternalIssuesChanged(entity as CommitLinkedExternalIssuesChanged, builder, reg)
            "CommitMessageUnfurlContext" -> jsonify_CommitMessageUnfurlContext(entity as CommitMessageUnfurlContext, builder, reg)
            "ExternalIssueLinkedCodeReviewsChanged" -> jsonify_ExternalIssueLinkedCodeReviewsChanged(entity as ExternalIssueLinkedCodeReviewsChanged, builder, reg)
            "BranchDeleted" -> jsonify_BranchDeleted(entity as BranchDeleted, builder, reg)
            "MeCodeReviewParticipantRecord" -> jsonify_MeCodeReviewParticipantRecord(entity as MeCodeReviewParticipantRecord, builder, reg)
            "ChangeInReview" -> jsonify_ChangeInReview(entity as ChangeInReview, builder, reg)
            "ContextMenuItemUiExtensionIn" -> jsonify_ContextMenuItemUiExtensionIn(entity as ContextMenuItemUiExtensionIn, builder, reg)
            "MergeRequestBranchDeletedEvent" -> jsonify_MergeRequestBranchDeletedEvent(entity as MergeRequestBranchDeletedEvent, builder, reg)
            "CodeReviewHitDetails" -> jsonify_CodeReviewHitDetails(entity as CodeReviewHitDetails, builder, reg)
            "AuthorWaitsForReview" -> jsonify_AuthorWaitsForReview(entity as AuthorWaitsForReview, builder, reg)
            "MergeRequestBranchRestoredEvent" -> jsonify_MergeRequestBranchRestoredEvent(entity as MergeRequestBranchRestoredEvent, builder, reg)
            "CodeReviewWebhookEvent" -> jsonify_CodeReviewWebhookEvent(entity as CodeReviewWebhookEvent, builder, reg)
            "CodeReviewDiscussionAddedFeedEvent" -> jsonify_CodeReviewDiscussionAddedFeedEvent(entity as CodeReviewDiscussionAddedFeedEvent, builder, reg)
            "RepoHeadsSubscriptionFilter" -> jsonify_RepoHeadsSubscriptionFilter(entity as RepoHeadsSubscriptionFilter, builder, reg)
            "RepoCommitsSubscriptionFilterIn" -> jsonify_RepoCommitsSubscriptionFilterIn(entity as RepoCommitsSubscriptionFilterIn, builder, reg)
            "ExternalIssueLinkedCommitsChanged" -> jsonify_ExternalIssueLinkedCommitsChanged(entity as ExternalIssueLinkedCommitsChanged, builder, reg)
            "MergeRequestCodeIssuesReports" -> jsonify_MergeRequestCodeIssuesReports(entity as MergeRequestCodeIssuesReports, builder, reg)
            "CodeReviewDiscussionCounter" -> jsonify_CodeReviewDiscussionCounter(entity as CodeReviewDiscussionCounter, builder, reg)
            "IssueLinkedToCodeReview" -> jsonify_IssueLinkedToCodeReview(entity as IssueLinkedToCodeReview, builder, reg)
            "CodeReviewCommits" -> jsonify_CodeReviewCommits(entity as CodeReviewCommits, builder, reg)
            "MergeRequestDescriptionChanged" -> jsonify_MergeRequestDescriptionChanged(entity as MergeRequestDescriptionChanged, builder, reg)
            "MergeRequestStateChanged" -> jsonify_MergeRequestStateChanged(entity as MergeRequestStateChanged, builder, reg)
            "MenuItemUiExtensionApi" -> jsonify_MenuItemUiExtensionApi(entity as MenuItemUiExtensionApi, builder, reg)
            "CodeReviewMenuItemUiExtensionApi" -> jsonify_CodeReviewMenuItemUiExtensionApi(entity as CodeReviewMenuItemUiExtensionApi, builder, reg)
            "IdeRepositoryIdentifier" -> jsonify_IdeRepositoryIdentifier(entity as IdeRepositoryIdentifier, builder, reg)
            "CodeReviewSubscriptionFilter" -> jsonify_CodeReviewSubscriptionFilter(entity as CodeReviewSubscriptionFilter, builder, reg)
            "CodeReviewMenuActionContext" -> jsonify_CodeReviewMenuActionContext(entity as CodeReviewMenuActionContext, builder, reg)
            "CodeReviewEditableByMe" -> jsonify_CodeReviewEditableByMe(entity as CodeReviewEditableByMe, builder, reg)
            "GoToEverythingItemRepositoryDetails" -> jsonify_GoToEverythingItemRepositoryDetails(entity as GoToEverythingItemRepositoryDetails, builder, reg)
            "ExternalIssueLinkedCommit" -> jsonify_ExternalIssueLinkedCommit(entity as ExternalIssueLinkedCommit, builder, reg)
            "CodeReviewSubscriptionFilterIn" -> jsonify_CodeReviewSubscriptionFilterIn(entity as CodeReviewSubscriptionFilterIn, builder, reg)
            "MergeRequestTargetChanged" -> jsonify_MergeRequestTargetChanged(entity as MergeRequestTargetChanged, builder, reg)
            "RepoHeadsSubscriptionFilterIn" -> jsonify_RepoHeadsSubscriptionFilterIn(entity as RepoHeadsSubscriptionFilterIn, builder, reg)
            "AuthorChanged" -> jsonify_AuthorChanged(entity as AuthorChanged, builder, reg)
            "CodeReviewPendingMessage" -> jsonify_CodeReviewPendingMessage(entity as CodeReviewPendingMessage, builder, reg)
            "MenuItemUiExtensionIn" -> jsonify_MenuItemUiExtensionIn(entity as MenuItemUiExtensionIn, builder, reg)
            "CodeSuggestedEditHeadContentDetails" -> jsonify_CodeSuggestedEditHeadContentDetails(entity as CodeSuggestedEditHeadContentDetails, builder, reg)
            "CodeReviewDiscussion" -> jsonify_CodeReviewDiscussion(entity as CodeReviewDiscussion, builder, reg)
            "MergeRequestTitleChanged" -> jsonify_MergeRequestTitleChanged(entity as MergeRequestTitleChanged, builder, reg)
            "CodeReviewPendingMessageCounter" -> jsonify_CodeReviewPendingMessageCounter(entity as CodeReviewPendingMessageCounter, builder, reg)
            "RepoPushSubscriptionFilterIn" -> jsonify_RepoPushSubscriptionFilterIn(entity as RepoPushSubscriptionFilterIn, builder, reg)
            "M2ChannelContentCodeDiscussion" -> jsonify_M2ChannelContentCodeDiscussion(entity as M2ChannelContentCodeDiscussion, builder, reg)
            "IssueLinkedToCommit" -> jsonify_IssueLinkedToCommit(entity as IssueLinkedToCommit, builder, reg)
            "CheckoutIssueBranchIdeRequest" -> jsonify_CheckoutIssueBranchIdeRequest(entity as CheckoutIssueBranchIdeRequest, builder, reg)
            "OpenRepositoryIdeRequest" -> jsonify_OpenRepositoryIdeRequest(entity as OpenRepositoryIdeRequest, builder, reg)
            "ChangeInReviewBatchWithAnchors" -> jsonify_ChangeInReviewBatchWithAnchors(entity as ChangeInReviewBatchWithAnchors, builder, reg)
            "CodeReviewDiscussionWebhookEvent" -> jsonify_CodeReviewDiscussionWebhookEvent(entity as CodeReviewDiscussionWebhookEvent, builder, reg)
            "CodeReviewMenuItemUiExtensionIn" -> jsonify_CodeReviewMenuItemUiExtensionIn(entity as CodeReviewMenuItemUiExtensionIn, builder, reg)
            "CodeReviewParticipantWebhookEvent" -> jsonify_CodeReviewParticipantWebhookEvent(entity as CodeReviewParticipantWebhookEvent, builder, reg)
            "BasicCRUnboundDiscussionContactRecord" -> jsonify_BasicCRUnboundDiscussionContactRecord(entity as BasicCRUnboundDiscussionContactRecord, builder, reg)
            "DiscussionEventWithDiscussion" -> jsonify_DiscussionEventWithDiscussion(entity as DiscussionEventWithDiscussion, builder, reg)
            "JenkinsBuild" -> jsonify_JenkinsBuild(entity as JenkinsBuild, builder, reg)
            "CodeReviewCommitsUpdatedWebhookEvent" -> jsonify_CodeReviewCommitsUpdatedWebhookEvent(entity as CodeReviewCommitsUpdatedWebhookEvent, builder, reg)
            "CodeReviewIssues" -> jsonify_CodeReviewIssues(entity as CodeReviewIssues, builder, reg)
            "MergeRequestMergedEvent" -> jsonify_MergeRequestMergedEvent(entity as MergeRequestMergedEvent, builder, reg)
            "BasicCRDiscussionContactRecord" -> jsonify_BasicCRDiscussionContactRecord(entity as BasicCRDiscussionContactRecord, builder, reg)
            "MergeRequestClosed" -> jsonify_MergeRequestClosed(entity as MergeRequestClosed, builder, reg)
            "GoToEverythingBranchDetails" -> jsonify_GoToEverythingBranchDetails(entity as GoToEverythingBranchDetails, builder, reg)
            "MergeRequestMerged" -> jsonify_MergeRequestMerged(entity as MergeRequestMerged, builder, reg)
            "MergeRequestRecord" -> jsonify_MergeRequestRecord(entity as MergeRequestRecord, builder, reg)
            "CodeReviewParticipantRecord" -> jsonify_CodeReviewParticipantRecord(entity as CodeReviewParticipantRecord, builder, reg)
            "CodeDiscussionRecord" -> jsonify_CodeDiscussionRecord(entity as CodeDiscussionRecord, builder, reg)
            "CodeReviewDescription" -> jsonify_CodeReviewDescription(entity as CodeReviewDescription, builder, reg)
            "RepositoryFilter" -> jsonify_RepositoryFilter(entity as RepositoryFilter, builder, reg)
            "GoToEverythingCommitInfo" -> jsonify_GoToEverythingCommitInfo(entity as GoToEverythingCommitInfo, builder, reg)
            "CodeReviewUpdatedWebhookEvent" -> jsonify_CodeReviewUpdatedWebhookEvent(entity as CodeReviewUpdatedWebhookEvent, builder, reg)
            "OpenCodeReviewIdeRequest" -> jsonify_OpenCodeReviewIdeRequest(entity as OpenCodeReviewIdeRequest, builder, reg)
            "CodeDiscussionAddedFeedEvent" -> jsonify_CodeDiscussionAddedFeedEvent(entity as CodeDiscussionAddedFeedEvent, builder, reg)
            "AuthorResumedWork" -> jsonify_AuthorResumedWork(entity as AuthorResumedWork, builder, reg)
            "BasicCRDiscussionContactsRecord" -> jsonify_BasicCRDiscussionContactsRecord(entity as BasicCRDiscussionContactsRecord, builder, reg)
            "RepoCommitsSubscriptionFilter" -> jsonify_RepoCommitsSubscriptionFilter(entity as RepoCommitsSubscriptionFilter, builder, reg)
            "NewMergeRequestFromIssueActionContext" -> jsonify_NewMergeRequestFromIssueActionContext(entity as NewMergeRequestFromIssueActionContext, builder, reg)
            "CommitMessageUnfurlsRecord" -> jsonify_CommitMessageUnfurlsRecord(entity as CommitMessageUnfurlsRecord, builder, reg)
            "GoToEverythingReviewDetails" -> jsonify_GoToEverythingReviewDetails(entity as GoToEverythingReviewDetails, builder, reg)
            "GoToEverythingCommitDetails" -> jsonify_GoToEverythingCommitDetails(entity as GoToEverythingCommitDetails, builder, reg)
            "CFValue" -> jsonify_CFValue(entity as CFValue, builder, reg)
            "M2ChannelContentCodeReviewFeed" -> jsonify_M2ChannelContentCodeReviewFeed(entity as M2ChannelContentCodeReviewFeed, builder, reg)
            "CRThreadContactsRecord" -> jsonify_CRThreadContactsRecord(entity as CRThreadContactsRecord, builder, reg)
            "CodeAnalysisCompletedFeedEvent" -> jsonify_CodeAnalysisCompletedFeedEvent(entity as CodeAnalysisCompletedFeedEvent, builder, reg)
            "CommitSetReviewRecord" -> jsonify_CommitSetReviewRecord(entity as CommitSetReviewRecord, builder, reg)
            "CodeReviewLinkedExternalIssuesChanged" -> jsonify_CodeReviewLinkedExternalIssuesChanged(entity as CodeReviewLinkedExternalIssuesChanged, builder, reg)
            "NewMergeRequestFromIssueBranchActionContext" -> jsonify_NewMergeRequestFromIssueBranchActionContext(entity as NewMergeRequestFromIssueBranchActionContext, builder, reg)
            "ContextMenuItemUiExtensionApi" -> jsonify_ContextMenuItemUiExtensionApi(entity as ContextMenuItemUiExtensionApi, builder, reg)
            "GoToEverythingSourceFileDetails" -> jsonify_GoToEverythingSourceFileDetails(entity as GoToEverythingSourceFileDetails, builder, reg)
            "ExternalIssueLinkedCommitsForRepo" -> jsonify_ExternalIssueLinkedCommitsForRepo(entity as ExternalIssueLinkedCommitsForRepo, builder, reg)
            "RepoCommitsSubscriptionFilterSpec" -> jsonify_RepoCommitsSubscriptionFilterSpec(entity as RepoCommitsSubscriptionFilterSpec, builder, reg)
            "M2ChannelContentCodeReviewDiscussion" -> jsonify_M2ChannelContentCodeReviewDiscussion(entity as M2ChannelContentCodeReviewDiscussion, builder, reg)
            "IssueCommitLinkRemoved" -> jsonify_IssueCommitLinkRemoved(entity as IssueCommitLinkRemoved, builder, reg)
            "IssueCodeReviewLinkRemoved" -> jsonify_IssueCodeReviewLinkRemoved(entity as IssueCodeReviewLinkRemoved, builder, reg)
            "CFType" -> jsonify_CFType(entity as CFType, builder, reg)
            "CodeReviewParticipants" -> jsonify_CodeReviewParticipants(entity as CodeReviewParticipants, builder, reg)
            "M2ChannelContentCodeDiscussionInReview" -> jsonify_M2ChannelContentCodeDiscussionInReview(entity as M2ChannelContentCodeDiscussionInReview, builder, reg)
            "CodeReviewUnboundDiscussionCounter" -> jsonify_CodeReviewUnboundDiscussionCounter(entity as CodeReviewUnboundDiscussionCounter, builder, reg)
            "MergeRequestFilesWithAnchors" -> jsonify_MergeRequestFilesWithAnchors(entity as MergeRequestFilesWithAnchors, builder, reg)
            else -> throw IllegalArgumentException("type $type is not registered")
        }
}
