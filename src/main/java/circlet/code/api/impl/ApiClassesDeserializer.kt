/*
 * Fills an ExtendableSerializationRegistry with a reader and a writer for each of a fixed set of
 * code-review and repository API type names, each keyed by a string. The public entry calls two
 * JVM methods. Each of those hands one list of names to registerAll and registerSerializerAll,
 * with lambdas that pass the name and payload on to deserializeApiClass and serializeApiClass.
 * Four other private methods bind the same names type by type through register and
 * registerSerializer, and every list keeps its names in the same order. The only state shared
 * across the methods is the registry, which each registration writes to and which nothing here
 * reads back.
 */
package circlet.code.api.impl

import circlet.client.api.apps.*
import circlet.client.api.fields.*
import circlet.code.api.*
import circlet.code.api.ReviewCommitsChanged.Commit
import circlet.code.api.customFields.*
import circlet.code.api.dashboard.*
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.platform.api.serialization.register
import circlet.platform.api.serialization.registerSerializer

/**
 * Constructing the class registers nothing; the registry stays unchanged until
 * registerDeserializers runs, so that call has to happen before the registry can read or write any
 * of the names listed below.
 */
class ApiClassesDeserializer(val registry: ExtendableSerializationRegistry) {
    // Only the JVM-specific registrations run on the JVM; the non-JVM ones are left for other platforms.
    fun registerDeserializers() {
        // Both halves are needed. Together they cover 146 names (100 in the first list and 46 in
        // the second). Dropping either call leaves that half with no deserializer and no
        // serializer.
        registerJvmSpecific_0_2()
        // The two halves share no string. Checking the lists case by case, Commit and
        // CommitLinkedExternalIssuesChanged are the closest pair and they differ, so neither call
        // writes an entry for a name that the other call also covers.
        registerJvmSpecific_1_2()
    }

    /**
     * Binds the first 100 names one type at a time. Each register call takes its type from the
     * type argument and pairs it with the string. Every string here equals the simple name of its
     * type. A new entry should follow that pattern and go in the same position in
     * registerNonJVMSpecificSerializers_0_2 and in the list in registerJvmSpecific_0_2.
     */
    private fun registerNonJVMSpecificDeserializers_0_2() {
        // This entry starts the shared ordering. The serializer list and the JVM list for this
        // half begin with the same name and then run in the same sequence, so the three lists can
        // be checked against each other line by line.
        registry.register<ContextMenuItemUiExtensionApi>("ContextMenuItemUiExtensionApi")
        registry.register<ContextMenuItemUiExtensionIn>("ContextMenuItemUiExtensionIn")
        registry.register<MenuItemUiExtensionApi>("MenuItemUiExtensionApi")
        registry.register<MenuItemUiExtensionIn>("MenuItemUiExtensionIn")
        registry.register<CFType>("CFType")
        registry.register<CFValue>("CFValue")
        registry.register<AuthorChanged>("AuthorChanged")
        registry.register<AuthorResumedWork>("AuthorResumedWork")
        registry.register<AuthorWaitsForReview>("AuthorWaitsForReview")
        registry.register<BasicCRDiscussionContactRecord>("BasicCRDiscussionContactRecord")
        registry.register<BasicCRDiscussionContactsRecord>("BasicCRDiscussionContactsRecord")
        registry.register<BasicCRUnboundDiscussionContactRecord>("BasicCRUnboundDiscussionContactRecord")
        registry.register<BasicCRUnboundDiscussionContactsRecord>("BasicCRUnboundDiscussionContactsRecord")
        registry.register<BranchDeleted>("BranchDeleted")
        registry.register<CRThreadContactsRecord>("CRThreadContactsRecord")
        registry.register<ChangeInReview>("ChangeInReview")
        registry.register<ChangeInReviewBatchWithAnchors>("ChangeInReviewBatchWithAnchors")
        registry.register<CheckoutIssueBranchIdeRequest>("CheckoutIssueBranchIdeRequest")
        registry.register<CodeAnalysisCompletedFeedEvent>("CodeAnalysisCompletedFeedEvent")
        registry.register<CodeDiscussionAddedFeedEvent>("CodeDiscussionAddedFeedEvent")
        registry.register<CodeDiscussionRecord>("CodeDiscussionRecord")
        registry.register<CodeReviewCommits>("CodeReviewCommits")
        registry.register<CodeReviewCommitsUpdatedWebhookEvent>("CodeReviewCommitsUpdatedWebhookEvent")
        registry.register<CodeReviewDescription>("CodeReviewDescription")
        registry.register<CodeReviewDescriptionRecord>("CodeReviewDescriptionRecord")
        registry.register<CodeReviewDiscussion>("CodeReviewDiscussion")
        registry.register<CodeReviewDiscussionAddedFeedEvent>("CodeReviewDiscussionAddedFeedEvent")
        registry.register<CodeReviewDiscussionCounter>("CodeReviewDiscussionCounter")
        registry.register<CodeReviewDiscussionRecord>("CodeReviewDiscussionRecord")
        registry.register<CodeReviewDiscussionWebhookEvent>("CodeReviewDiscussionWebhookEvent")
        registry.register<CodeReviewEditableByMe>("CodeReviewEditableByMe")
        registry.register<CodeReviewHitDetails>("CodeReviewHitDetails")
        registry.register<CodeReviewIssues>("CodeReviewIssues")
        registry.register<CodeReviewLinkedExternalIssuesChanged>("CodeReviewLinkedExternalIssuesChanged")
        registry.register<CodeReviewMenuActionContext>("CodeReviewMenuActionContext")
        registry.register<CodeReviewMenuItemUiExtensionApi>("CodeReviewMenuItemUiExtensionApi")
        registry.register<CodeReviewMenuItemUiExtensionIn>("CodeReviewMenuItemUiExtensionIn")
        registry.register<CodeReviewParticipantRecord>("CodeReviewParticipantRecord")
        registry.register<CodeReviewParticipantWebhookEvent>("CodeReviewParticipantWebhookEvent")
        registry.register<CodeReviewParticipants>("CodeReviewParticipants")
        registry.register<CodeReviewPendingMessage>("CodeReviewPendingMessage")
        registry.register<CodeReviewPendingMessageCounter>("CodeReviewPendingMessageCounter")
        registry.register<CodeReviewSubscriptionFilter>("CodeReviewSubscriptionFilter")
        registry.register<CodeReviewSubscriptionFilterIn>("CodeReviewSubscriptionFilterIn")
        registry.register<CodeReviewUnboundDiscussionCounter>("CodeReviewUnboundDiscussionCounter")
        registry.register<CodeReviewUnboundDiscussionRecord>("CodeReviewUnboundDiscussionRecord")
        registry.register<CodeReviewUnfurlContext>("CodeReviewUnfurlContext")
        registry.register<CodeReviewUpdatedWebhookEvent>("CodeReviewUpdatedWebhookEvent")
        registry.register<CodeReviewWebhookEvent>("CodeReviewWebhookEvent")
        registry.register<CodeSuggestedEditHeadContentDetails>("CodeSuggestedEditHeadContentDetails")
        registry.register<CommitLinkedExternalIssuesChanged>("CommitLinkedExternalIssuesChanged")
        registry.register<CommitMessageUnfurlContext>("CommitMessageUnfurlContext")
        registry.register<CommitMessageUnfurlsRecord>("CommitMessageUnfurlsRecord")
        registry.register<CommitSetReviewRecord>("CommitSetReviewRecord")
        registry.register<DiscussionEventWithDiscussion>("DiscussionEventWithDiscussion")
        registry.register<ExternalIssueLinkedCodeReviewsChanged>("ExternalIssueLinkedCodeReviewsChanged")
        registry.register<ExternalIssueLinkedCommit>("ExternalIssueLinkedCommit")
        registry.register<ExternalIssueLinkedCommitsChanged>("ExternalIssueLinkedCommitsChanged")
        registry.register<ExternalIssueLinkedCommitsForRepo>("ExternalIssueLinkedCommitsForRepo")
        registry.register<GoToEverythingBranchDetails>("GoToEverythingBranchDetails")
        registry.register<GoToEverythingCommitDetails>("GoToEverythingCommitDetails")
        registry.register<GoToEverythingCommitInfo>("GoToEverythingCommitInfo")
        registry.register<GoToEverythingItemRepositoryDetails>("GoToEverythingItemRepositoryDetails")
        registry.register<GoToEverythingReviewDetails>("GoToEverythingReviewDetails")
        registry.register<GoToEverythingSourceFileDetails>("GoToEverythingSourceFileDetails")
        registry.register<IdeRepositoryIdentifier>("IdeRepositoryIdentifier")
        registry.register<IssueCodeReviewLinkRemoved>("IssueCodeReviewLinkRemoved")
        registry.register<IssueCommitLinkRemoved>("IssueCommitLinkRemoved")
        registry.register<IssueLinkedToCodeReview>("IssueLinkedToCodeReview")
        registry.register<IssueLinkedToCommit>("IssueLinkedToCommit")
        registry.register<JenkinsBuild>("JenkinsBuild")
        registry.register<M2ChannelContentCodeDiscussion>("M2ChannelContentCodeDiscussion")
        registry.register<M2ChannelContentCodeDiscussionInReview>("M2ChannelContentCodeDiscussionInReview")
        registry.register<M2ChannelContentCodeReviewDiscussion>("M2ChannelContentCodeReviewDiscussion")
        registry.register<M2ChannelContentCodeReviewFeed>("M2ChannelContentCodeReviewFeed")
        registry.register<MeCodeReviewParticipantRecord>("MeCodeReviewParticipantRecord")
        registry.register<MergeRequestBranchDeletedEvent>("MergeRequestBranchDeletedEvent")
        registry.register<MergeRequestBranchRestoredEvent>("MergeRequestBranchRestoredEvent")
        registry.register<MergeRequestClosed>("MergeRequestClosed")
        registry.register<MergeRequestCodeIssuesReports>("MergeRequestCodeIssuesReports")
        registry.register<MergeRequestDescriptionChanged>("MergeRequestDescriptionChanged")
        registry.register<MergeRequestFilesWithAnchors>("MergeRequestFilesWithAnchors")
        registry.register<MergeRequestMerged>("MergeRequestMerged")
        registry.register<MergeRequestMergedEvent>("MergeRequestMergedEvent")
        registry.register<MergeRequestRecord>("MergeRequestRecord")
        registry.register<MergeRequestStateChanged>("MergeRequestStateChanged")
        registry.register<MergeRequestTargetChanged>("MergeRequestTargetChanged")
        registry.register<MergeRequestTitleChanged>("MergeRequestTitleChanged")
        registry.register<NewMergeRequestFromIssueActionContext>("NewMergeRequestFromIssueActionContext")
        registry.register<NewMergeRequestFromIssueBranchActionContext>("NewMergeRequestFromIssueBranchActionContext")
        registry.register<OpenCodeReviewIdeRequest>("OpenCodeReviewIdeRequest")
        registry.register<OpenRepositoryIdeRequest>("OpenRepositoryIdeRequest")
        registry.register<RepoCommitsSubscriptionFilter>("RepoCommitsSubscriptionFilter")
        registry.register<RepoCommitsSubscriptionFilterIn>("RepoCommitsSubscriptionFilterIn")
        registry.register<RepoCommitsSubscriptionFilterSpec>("RepoCommitsSubscriptionFilterSpec")
        registry.register<RepoHeadsSubscriptionFilter>("RepoHeadsSubscriptionFilter")
        registry.register<RepoHeadsSubscriptionFilterIn>("RepoHeadsSubscriptionFilterIn")
        registry.register<RepoPushSubscriptionFilter>("RepoPushSubscriptionFilter")
        registry.register<RepoPushSubscriptionFilterIn>("RepoPushSubscriptionFilterIn")
        // Last of the 100 names in this half. Every list for the second half starts with
        // ReviewBranchTrackEvent, and no string here appears again in any second-half list.
        registry.register<RepositoryFilter>("RepositoryFilter")
    }

    /**
     * Holds the same 46 names, in the same order, as the JVM list in registerJvmSpecific_1_2. A
     * type added to one place needs the same entry in the other, or the platforms disagree on
     * which names they accept.
     */
    private fun registerNonJVMSpecificDeserializers_1_2() {
        // First of the 46 names. The same string opens registerNonJVMSpecificSerializers_1_2 and
        // the list in registerJvmSpecific_1_2.
        registry.register<ReviewBranchTrackEvent>("ReviewBranchTrackEvent")
        registry.register<ReviewCommitsChanged>("ReviewCommitsChanged")
        // The type is the nested class imported from ReviewCommitsChanged, yet its key is the bare
        // string Commit with no outer-class prefix. A payload for this type must therefore carry
        // exactly Commit, and the same bare string is repeated in the serializer list and the JVM
        // list.
        registry.register<Commit>("Commit")
        registry.register<ReviewCompletionStateChanged>("ReviewCompletionStateChanged")
        registry.register<ReviewCompletionStateChangedEvent>("ReviewCompletionStateChangedEvent")
        registry.register<ReviewCreatedEvent>("ReviewCreatedEvent")
        registry.register<ReviewFilter>("ReviewFilter")
        registry.register<ReviewRevisionsChangedEvent>("ReviewRevisionsChangedEvent")
        registry.register<ReviewStateChangedEvent>("ReviewStateChangedEvent")
        registry.register<ReviewTitleChangedEvent>("ReviewTitleChangedEvent")
        registry.register<ReviewerChanged>("ReviewerChanged")
        registry.register<ReviewerChangedEvent>("ReviewerChangedEvent")
        registry.register<ReviewerResumedReview>("ReviewerResumedReview")
        registry.register<ReviewerWaitsForUpdate>("ReviewerWaitsForUpdate")
        registry.register<SRepoCommitsWebhookEvent>("SRepoCommitsWebhookEvent")
        registry.register<SRepoHeadsWebhookEvent>("SRepoHeadsWebhookEvent")
        registry.register<SRepoPushWebhookEvent>("SRepoPushWebhookEvent")
        registry.register<SafeMergeCommandPayload>("SafeMergeCommandPayload")
        registry.register<SafeMergeMessage>("SafeMergeMessage")
        registry.register<SafeMergeRecord>("SafeMergeRecord")
        registry.register<SearchBranchDetails>("SearchBranchDetails")
        registry.register<SearchCommitDetails>("SearchCommitDetails")
        registry.register<SearchFileContentDetails>("SearchFileContentDetails")
        registry.register<StartWorkingOnIssueIdeRequest>("StartWorkingOnIssueIdeRequest")
        registry.register<UnfurlDetailsCodeReview>("UnfurlDetailsCodeReview")
        registry.register<UnfurlDetailsCommit>("UnfurlDetailsCommit")
        registry.register<UnfurlDetailsCommitsInCodeReview>("UnfurlDetailsCommitsInCodeReview")
        registry.register<UnfurlDetailsRepositoryBranch>("UnfurlDetailsRepositoryBranch")
        registry.register<UnfurlDetailsReviewDescriptionDiff>("UnfurlDetailsReviewDescriptionDiff")
        registry.register<UnfurlDetailsShortCommit>("UnfurlDetailsShortCommit")
        registry.register<UpdateIssueStatusOnMergeRequestMerge>("UpdateIssueStatusOnMergeRequestMerge")
        registry.register<CFCommitIdentifier>("CFCommitIdentifier")
        registry.register<CFCommitInfoBase>("CFCommitInfoBase")
        registry.register<VcsCFScope>("VcsCFScope")
        registry.register<VcsCFScopeInput>("VcsCFScopeInput")
        registry.register<VcsCommitCFFilter>("VcsCommitCFFilter")
        registry.register<VcsCommitCFInputValue>("VcsCommitCFInputValue")
        registry.register<VcsCommitCFParameters>("VcsCommitCFParameters")
        registry.register<VcsCommitCFParametersInput>("VcsCommitCFParametersInput")
        registry.register<VcsCommitCFType>("VcsCommitCFType")
        registry.register<VcsCommitCFValue>("VcsCommitCFValue")
        registry.register<VcsCommitListCFInputValue>("VcsCommitListCFInputValue")
        registry.register<VcsCommitListCFType>("VcsCommitListCFType")
        registry.register<VcsCommitListCFValue>("VcsCommitListCFValue")
        // The last two entries close the 46 names. The JVM list ends with the same two strings, so
        // a name added after them here also has to be added at the end of that list and at the end
        // of registerNonJVMSpecificSerializers_1_2.
        registry.register<CodeReviewsDashboardWidgetSettingsApi>("CodeReviewsDashboardWidgetSettingsApi")
        registry.register<CodeReviewsDashboardWidgetSettingsIn>("CodeReviewsDashboardWidgetSettingsIn")
    }

    /**
     * This is the writing-side counterpart of registerNonJVMSpecificDeserializers_0_2. Each
     * registerSerializer call binds the same type to the same string, in the same order, so every
     * name given a reader there is also given a writer here. Changing a string in only one of the
     * two methods splits a type between two keys.
     */
    private fun registerNonJVMSpecificSerializers_0_2() {
        // As in the reading list, the first four entries are UI extension types and the key equals
        // the simple type name.
        registry.registerSerializer<ContextMenuItemUiExtensionApi>("ContextMenuItemUiExtensionApi")
        registry.registerSerializer<ContextMenuItemUiExtensionIn>("ContextMenuItemUiExtensionIn")
        registry.registerSerializer<MenuItemUiExtensionApi>("MenuItemUiExtensionApi")
        registry.registerSerializer<MenuItemUiExtensionIn>("MenuItemUiExtensionIn")
        registry.registerSerializer<CFType>("CFType")
        registry.registerSerializer<CFValue>("CFValue")
        registry.registerSerializer<AuthorChanged>("AuthorChanged")
        registry.registerSerializer<AuthorResumedWork>("AuthorResumedWork")
        registry.registerSerializer<AuthorWaitsForReview>("AuthorWaitsForReview")
        registry.registerSerializer<BasicCRDiscussionContactRecord>("BasicCRDiscussionContactRecord")
        registry.registerSerializer<BasicCRDiscussionContactsRecord>("BasicCRDiscussionContactsRecord")
        registry.registerSerializer<BasicCRUnboundDiscussionContactRecord>("BasicCRUnboundDiscussionContactRecord")
        registry.registerSerializer<BasicCRUnboundDiscussionContactsRecord>("BasicCRUnboundDiscussionContactsRecord")
        registry.registerSerializer<BranchDeleted>("BranchDeleted")
        registry.registerSerializer<CRThreadContactsRecord>("CRThreadContactsRecord")
        registry.registerSerializer<ChangeInReview>("ChangeInReview")
        registry.registerSerializer<ChangeInReviewBatchWithAnchors>("ChangeInReviewBatchWithAnchors")
        registry.registerSerializer<CheckoutIssueBranchIdeRequest>("CheckoutIssueBranchIdeRequest")
        registry.registerSerializer<CodeAnalysisCompletedFeedEvent>("CodeAnalysisCompletedFeedEvent")
        registry.registerSerializer<CodeDiscussionAddedFeedEvent>("CodeDiscussionAddedFeedEvent")
        registry.registerSerializer<CodeDiscussionRecord>("CodeDiscussionRecord")
        registry.registerSerializer<CodeReviewCommits>("CodeReviewCommits")
        registry.registerSerializer<CodeReviewCommitsUpdatedWebhookEvent>("CodeReviewCommitsUpdatedWebhookEvent")
        registry.registerSerializer<CodeReviewDescription>("CodeReviewDescription")
        registry.registerSerializer<CodeReviewDescriptionRecord>("CodeReviewDescriptionRecord")
        registry.registerSerializer<CodeReviewDiscussion>("CodeReviewDiscussion")
        registry.registerSerializer<CodeReviewDiscussionAddedFeedEvent>("CodeReviewDiscussionAddedFeedEvent")
        registry.registerSerializer<CodeReviewDiscussionCounter>("CodeReviewDiscussionCounter")
        registry.registerSerializer<CodeReviewDiscussionRecord>("CodeReviewDiscussionRecord")
        registry.registerSerializer<CodeReviewDiscussionWebhookEvent>("CodeReviewDiscussionWebhookEvent")
        registry.registerSerializer<CodeReviewEditableByMe>("CodeReviewEditableByMe")
        registry.registerSerializer<CodeReviewHitDetails>("CodeReviewHitDetails")
        registry.registerSerializer<CodeReviewIssues>("CodeReviewIssues")
        registry.registerSerializer<CodeReviewLinkedExternalIssuesChanged>("CodeReviewLinkedExternalIssuesChanged")
        registry.registerSerializer<CodeReviewMenuActionContext>("CodeReviewMenuActionContext")
        registry.registerSerializer<CodeReviewMenuItemUiExtensionApi>("CodeReviewMenuItemUiExtensionApi")
        registry.registerSerializer<CodeReviewMenuItemUiExtensionIn>("CodeReviewMenuItemUiExtensionIn")
        registry.registerSerializer<CodeReviewParticipantRecord>("CodeReviewParticipantRecord")
        registry.registerSerializer<CodeReviewParticipantWebhookEvent>("CodeReviewParticipantWebhookEvent")
        registry.registerSerializer<CodeReviewParticipants>("CodeReviewParticipants")
        registry.registerSerializer<CodeReviewPendingMessage>("CodeReviewPendingMessage")
        registry.registerSerializer<CodeReviewPendingMessageCounter>("CodeReviewPendingMessageCounter")
        registry.registerSerializer<CodeReviewSubscriptionFilter>("CodeReviewSubscriptionFilter")
        registry.registerSerializer<CodeReviewSubscriptionFilterIn>("CodeReviewSubscriptionFilterIn")
        registry.registerSerializer<CodeReviewUnboundDiscussionCounter>("CodeReviewUnboundDiscussionCounter")
        registry.registerSerializer<CodeReviewUnboundDiscussionRecord>("CodeReviewUnboundDiscussionRecord")
        registry.registerSerializer<CodeReviewUnfurlContext>("CodeReviewUnfurlContext")
        registry.registerSerializer<CodeReviewUpdatedWebhookEvent>("CodeReviewUpdatedWebhookEvent")
        registry.registerSerializer<CodeReviewWebhookEvent>("CodeReviewWebhookEvent")
        registry.registerSerializer<CodeSuggestedEditHeadContentDetails>("CodeSuggestedEditHeadContentDetails")
        registry.registerSerializer<CommitLinkedExternalIssuesChanged>("CommitLinkedExternalIssuesChanged")
        registry.registerSerializer<CommitMessageUnfurlContext>("CommitMessageUnfurlContext")
        registry.registerSerializer<CommitMessageUnfurlsRecord>("CommitMessageUnfurlsRecord")
        registry.registerSerializer<CommitSetReviewRecord>("CommitSetReviewRecord")
        registry.registerSerializer<DiscussionEventWithDiscussion>("DiscussionEventWithDiscussion")
        registry.registerSerializer<ExternalIssueLinkedCodeReviewsChanged>("ExternalIssueLinkedCodeReviewsChanged")
        registry.registerSerializer<ExternalIssueLinkedCommit>("ExternalIssueLinkedCommit")
        registry.registerSerializer<ExternalIssueLinkedCommitsChanged>("ExternalIssueLinkedCommitsChanged")
        registry.registerSerializer<ExternalIssueLinkedCommitsForRepo>("ExternalIssueLinkedCommitsForRepo")
        registry.registerSerializer<GoToEverythingBranchDetails>("GoToEverythingBranchDetails")
        registry.registerSerializer<GoToEverythingCommitDetails>("GoToEverythingCommitDetails")
        registry.registerSerializer<GoToEverythingCommitInfo>("GoToEverythingCommitInfo")
        registry.registerSerializer<GoToEverythingItemRepositoryDetails>("GoToEverythingItemRepositoryDetails")
        registry.registerSerializer<GoToEverythingReviewDetails>("GoToEverythingReviewDetails")
        registry.registerSerializer<GoToEverythingSourceFileDetails>("GoToEverythingSourceFileDetails")
        registry.registerSerializer<IdeRepositoryIdentifier>("IdeRepositoryIdentifier")
        registry.registerSerializer<IssueCodeReviewLinkRemoved>("IssueCodeReviewLinkRemoved")
        registry.registerSerializer<IssueCommitLinkRemoved>("IssueCommitLinkRemoved")
        registry.registerSerializer<IssueLinkedToCodeReview>("IssueLinkedToCodeReview")
        registry.registerSerializer<IssueLinkedToCommit>("IssueLinkedToCommit")
        registry.registerSerializer<JenkinsBuild>("JenkinsBuild")
        registry.registerSerializer<M2ChannelContentCodeDiscussion>("M2ChannelContentCodeDiscussion")
        registry.registerSerializer<M2ChannelContentCodeDiscussionInReview>("M2ChannelContentCodeDiscussionInReview")
        registry.registerSerializer<M2ChannelContentCodeReviewDiscussion>("M2ChannelContentCodeReviewDiscussion")
        registry.registerSerializer<M2ChannelContentCodeReviewFeed>("M2ChannelContentCodeReviewFeed")
        registry.registerSerializer<MeCodeReviewParticipantRecord>("MeCodeReviewParticipantRecord")
        registry.registerSerializer<MergeRequestBranchDeletedEvent>("MergeRequestBranchDeletedEvent")
        registry.registerSerializer<MergeRequestBranchRestoredEvent>("MergeRequestBranchRestoredEvent")
        registry.registerSerializer<MergeRequestClosed>("MergeRequestClosed")
        registry.registerSerializer<MergeRequestCodeIssuesReports>("MergeRequestCodeIssuesReports")
        registry.registerSerializer<MergeRequestDescriptionChanged>("MergeRequestDescriptionChanged")
        registry.registerSerializer<MergeRequestFilesWithAnchors>("MergeRequestFilesWithAnchors")
        registry.registerSerializer<MergeRequestMerged>("MergeRequestMerged")
        registry.registerSerializer<MergeRequestMergedEvent>("MergeRequestMergedEvent")
        registry.registerSerializer<MergeRequestRecord>("MergeRequestRecord")
        registry.registerSerializer<MergeRequestStateChanged>("MergeRequestStateChanged")
        registry.registerSerializer<MergeRequestTargetChanged>("MergeRequestTargetChanged")
        registry.registerSerializer<MergeRequestTitleChanged>("MergeRequestTitleChanged")
        registry.registerSerializer<NewMergeRequestFromIssueActionContext>("NewMergeRequestFromIssueActionContext")
        registry.registerSerializer<NewMergeRequestFromIssueBranchActionContext>("NewMergeRequestFromIssueBranchActionContext")
        registry.registerSerializer<OpenCodeReviewIdeRequest>("OpenCodeReviewIdeRequest")
        registry.registerSerializer<OpenRepositoryIdeRequest>("OpenRepositoryIdeRequest")
        registry.registerSerializer<RepoCommitsSubscriptionFilter>("RepoCommitsSubscriptionFilter")
        registry.registerSerializer<RepoCommitsSubscriptionFilterIn>("RepoCommitsSubscriptionFilterIn")
        registry.registerSerializer<RepoCommitsSubscriptionFilterSpec>("RepoCommitsSubscriptionFilterSpec")
        registry.registerSerializer<RepoHeadsSubscriptionFilter>("RepoHeadsSubscriptionFilter")
        registry.registerSerializer<RepoHeadsSubscriptionFilterIn>("RepoHeadsSubscriptionFilterIn")
        registry.registerSerializer<RepoPushSubscriptionFilter>("RepoPushSubscriptionFilter")
        registry.registerSerializer<RepoPushSubscriptionFilterIn>("RepoPushSubscriptionFilterIn")
        registry.registerSerializer<RepositoryFilter>("RepositoryFilter")
    }

    /**
     * This is the writing-side counterpart of registerNonJVMSpecificDeserializers_1_2 for the 46
     * names of the second half, in the same order. Every string again equals its type's simple
     * name, except that the nested Commit type is keyed without its outer class.
     */
    private fun registerNonJVMSpecificSerializers_1_2() {
        registry.registerSerializer<ReviewBranchTrackEvent>("ReviewBranchTrackEvent")
        registry.registerSerializer<ReviewCommitsChanged>("ReviewCommitsChanged")
        // This uses the same bare Commit key as the reading list. Renaming it in only one of the
        // two lists leaves the nested type written under one string and read under another.
        registry.registerSerializer<Commit>("Commit")
        registry.registerSerializer<ReviewCompletionStateChanged>("ReviewCompletionStateChanged")
        registry.registerSerializer<ReviewCompletionStateChangedEvent>("ReviewCompletionStateChangedEvent")
        registry.registerSerializer<ReviewCreatedEvent>("ReviewCreatedEvent")
        registry.registerSerializer<ReviewFilter>("ReviewFilter")
        registry.registerSerializer<ReviewRevisionsChangedEvent>("ReviewRevisionsChangedEvent")
        registry.registerSerializer<ReviewStateChangedEvent>("ReviewStateChangedEvent")
        registry.registerSerializer<ReviewTitleChangedEvent>("ReviewTitleChangedEvent")
        registry.registerSerializer<ReviewerChanged>("ReviewerChanged")
        registry.registerSerializer<ReviewerChangedEvent>("ReviewerChangedEvent")
        registry.registerSerializer<ReviewerResumedReview>("ReviewerResumedReview")
        registry.registerSerializer<ReviewerWaitsForUpdate>("ReviewerWaitsForUpdate")
        registry.registerSerializer<SRepoCommitsWebhookEvent>("SRepoCommitsWebhookEvent")
        registry.registerSerializer<SRepoHeadsWebhookEvent>("SRepoHeadsWebhookEvent")
        registry.registerSerializer<SRepoPushWebhookEvent>("SRepoPushWebhookEvent")
        registry.registerSerializer<SafeMergeCommandPayload>("SafeMergeCommandPayload")
        registry.registerSerializer<SafeMergeMessage>("SafeMergeMessage")
        registry.registerSerializer<SafeMergeRecord>("SafeMergeRecord")
        registry.registerSerializer<SearchBranchDetails>("SearchBranchDetails")
        registry.registerSerializer<SearchCommitDetails>("SearchCommitDetails")
        registry.registerSerializer<SearchFileContentDetails>("SearchFileContentDetails")
        registry.registerSerializer<StartWorkingOnIssueIdeRequest>("StartWorkingOnIssueIdeRequest")
        registry.registerSerializer<UnfurlDetailsCodeReview>("UnfurlDetailsCodeReview")
        registry.registerSerializer<UnfurlDetailsCommit>("UnfurlDetailsCommit")
        registry.registerSerializer<UnfurlDetailsCommitsInCodeReview>("UnfurlDetailsCommitsInCodeReview")
        registry.registerSerializer<UnfurlDetailsRepositoryBranch>("UnfurlDetailsRepositoryBranch")
        registry.registerSerializer<UnfurlDetailsReviewDescriptionDiff>("UnfurlDetailsReviewDescriptionDiff")
        registry.registerSerializer<UnfurlDetailsShortCommit>("UnfurlDetailsShortCommit")
        registry.registerSerializer<UpdateIssueStatusOnMergeRequestMerge>("UpdateIssueStatusOnMergeRequestMerge")
        registry.registerSerializer<CFCommitIdentifier>("CFCommitIdentifier")
        registry.registerSerializer<CFCommitInfoBase>("CFCommitInfoBase")
        registry.registerSerializer<VcsCFScope>("VcsCFScope")
        registry.registerSerializer<VcsCFScopeInput>("VcsCFScopeInput")
        registry.registerSerializer<VcsCommitCFFilter>("VcsCommitCFFilter")
        registry.registerSerializer<VcsCommitCFInputValue>("VcsCommitCFInputValue")
        registry.registerSerializer<VcsCommitCFParameters>("VcsCommitCFParameters")
        registry.registerSerializer<VcsCommitCFParametersInput>("VcsCommitCFParametersInput")
        registry.registerSerializer<VcsCommitCFType>("VcsCommitCFType")
        registry.registerSerializer<VcsCommitCFValue>("VcsCommitCFValue")
        registry.registerSerializer<VcsCommitListCFInputValue>("VcsCommitListCFInputValue")
        registry.registerSerializer<VcsCommitListCFType>("VcsCommitListCFType")
        registry.registerSerializer<VcsCommitListCFValue>("VcsCommitListCFValue")
        registry.registerSerializer<CodeReviewsDashboardWidgetSettingsApi>("CodeReviewsDashboardWidgetSettingsApi")
        registry.registerSerializer<CodeReviewsDashboardWidgetSettingsIn>("CodeReviewsDashboardWidgetSettingsIn")
    }

    /**
     * Rather than making one typed call per name, this hands the whole list to two bulk calls,
     * each with a single lambda. When a lambda runs, it passes the name as the first argument to
     * deserializeApiClass or serializeApiClass. Those functions are therefore what ties each of
     * these 100 strings to a concrete type.
     */
    private fun registerJvmSpecific_0_2() {
        // Each string must match, in spelling and case, the string used for the same type in
        // registerNonJVMSpecificDeserializers_0_2 and registerNonJVMSpecificSerializers_0_2. The
        // list has 100 entries, with no duplicates and no name shared with the list in
        // registerJvmSpecific_1_2.
        val names = listOf(
            "ContextMenuItemUiExtensionApi",
            "ContextMenuItemUiExtensionIn",
            "MenuItemUiExtensionApi",
            "MenuItemUiExtensionIn",
            "CFType",
            "CFValue",
            "AuthorChanged",
            "AuthorResumedWork",
            "AuthorWaitsForReview",
            "BasicCRDiscussionContactRecord",
            "BasicCRDiscussionContactsRecord",
            "BasicCRUnboundDiscussionContactRecord",
            "BasicCRUnboundDiscussionContactsRecord",
            "BranchDeleted",
            "CRThreadContactsRecord",
            "ChangeInReview",
            "ChangeInReviewBatchWithAnchors",
            "CheckoutIssueBranchIdeRequest",
            "CodeAnalysisCompletedFeedEvent",
            "CodeDiscussionAddedFeedEvent",
            "CodeDiscussionRecord",
            "CodeReviewCommits",
            "CodeReviewCommitsUpdatedWebhookEvent",
            "CodeReviewDescription",
            "CodeReviewDescriptionRecord",
            "CodeReviewDiscussion",
            "CodeReviewDiscussionAddedFeedEvent",
            "CodeReviewDiscussionCounter",
            "CodeReviewDiscussionRecord",
            "CodeReviewDiscussionWebhookEvent",
            "CodeReviewEditableByMe",
            "CodeReviewHitDetails",
            "CodeReviewIssues",
            "CodeReviewLinkedExternalIssuesChanged",
            "CodeReviewMenuActionContext",
            "CodeReviewMenuItemUiExtensionApi",
            "CodeReviewMenuItemUiExtensionIn",
            "CodeReviewParticipantRecord",
            "CodeReviewParticipantWebhookEvent",
            "CodeReviewParticipants",
            "CodeReviewPendingMessage",
            "CodeReviewPendingMessageCounter",
            "CodeReviewSubscriptionFilter",
            "CodeReviewSubscriptionFilterIn",
            "CodeReviewUnboundDiscussionCounter",
            "CodeReviewUnboundDiscussionRecord",
            "CodeReviewUnfurlContext",
            "CodeReviewUpdatedWebhookEvent",
            "CodeReviewWebhookEvent",
            "CodeSuggestedEditHeadContentDetails",
            "CommitLinkedExternalIssuesChanged",
            "CommitMessageUnfurlContext",
            "CommitMessageUnfurlsRecord",
            "CommitSetReviewRecord",
            "DiscussionEventWithDiscussion",
            "ExternalIssueLinkedCodeReviewsChanged",
            "ExternalIssueLinkedCommit",
            "ExternalIssueLinkedCommitsChanged",
            "ExternalIssueLinkedCommitsForRepo",
            "GoToEverythingBranchDetails",
            "GoToEverythingCommitDetails",
            "GoToEverythingCommitInfo",
            "GoToEverythingItemRepositoryDetails",
            "GoToEverythingReviewDetails",
            "GoToEverythingSourceFileDetails",
            "IdeRepositoryIdentifier",
            "IssueCodeReviewLinkRemoved",
            "IssueCommitLinkRemoved",
            "IssueLinkedToCodeReview",
            "IssueLinkedToCommit",
            "JenkinsBuild",
            "M2ChannelContentCodeDiscussion",
            "M2ChannelContentCodeDiscussionInReview",
            "M2ChannelContentCodeReviewDiscussion",
            "M2ChannelContentCodeReviewFeed",
            "MeCodeReviewParticipantRecord",
            "MergeRequestBranchDeletedEvent",
            "MergeRequestBranchRestoredEvent",
            "MergeRequestClosed",
            "MergeRequestCodeIssuesReports",
            "MergeRequestDescriptionChanged",
            "MergeRequestFilesWithAnchors",
            "MergeRequestMerged",
            "MergeRequestMergedEvent",
            "MergeRequestRecord",
            "MergeRequestStateChanged",
            "MergeRequestTargetChanged",
            "MergeRequestTitleChanged",
            "NewMergeRequestFromIssueActionContext",
            "NewMergeRequestFromIssueBranchActionContext",
            "OpenCodeReviewIdeRequest",
            "OpenRepositoryIdeRequest",
            "RepoCommitsSubscriptionFilter",
            "RepoCommitsSubscriptionFilterIn",
            "RepoCommitsSubscriptionFilterSpec",
            "RepoHeadsSubscriptionFilter",
            "RepoHeadsSubscriptionFilterIn",
            "RepoPushSubscriptionFilter",
            "RepoPushSubscriptionFilterIn",
            "RepositoryFilter"
        )
        // The lambda passes name, json and context on unchanged. The name lets one function serve
        // all 100 types. For example, a read for CodeReviewParticipants arrives with name equal to
        // "CodeReviewParticipants", and deserializeApiClass has to select that type from the
        // string alone.
        registry.registerAll(names) { name, json, context -> deserializeApiClass(name, json, context) }
        // The lambda's fourth parameter is also called registry, and inside the lambda it shadows
        // the class property. serializeApiClass therefore receives whatever registry object is
        // passed in when the value is written, not this class's own registry field.
        registry.registerSerializerAll(names) { name, value, builder, registry -> serializeApiClass(name, value, builder, registry) }
    }

    /**
     * Covers the remaining 46 names in the same way as registerJvmSpecific_0_2: one list, one
     * handler for reading and one for writing.
     */
    private fun registerJvmSpecific_1_2() {
        // Shared by both calls below, so reading and writing always agree on these 46 names. Each
        // string must match the one used for the same type in
        // registerNonJVMSpecificDeserializers_1_2 and registerNonJVMSpecificSerializers_1_2.
        val names = listOf(
            "ReviewBranchTrackEvent",
            "ReviewCommitsChanged",
            "Commit",
            "ReviewCompletionStateChanged",
            "ReviewCompletionStateChangedEvent",
            "ReviewCreatedEvent",
            "ReviewFilter",
            "ReviewRevisionsChangedEvent",
            "ReviewStateChangedEvent",
            "ReviewTitleChangedEvent",
            "ReviewerChanged",
            "ReviewerChangedEvent",
            "ReviewerResumedReview",
            "ReviewerWaitsForUpdate",
            "SRepoCommitsWebhookEvent",
            "SRepoHeadsWebhookEvent",
            "SRepoPushWebhookEvent",
            "SafeMergeCommandPayload",
            "SafeMergeMessage",
            "SafeMergeRecord",
            "SearchBranchDetails",
            "SearchCommitDetails",
            "SearchFileContentDetails",
            "StartWorkingOnIssueIdeRequest",
            "UnfurlDetailsCodeReview",
            "UnfurlDetailsCommit",
            "UnfurlDetailsCommitsInCodeReview",
            "UnfurlDetailsRepositoryBranch",
            "UnfurlDetailsReviewDescriptionDiff",
            "UnfurlDetailsShortCommit",
            "UpdateIssueStatusOnMergeRequestMerge",
            "CFCommitIdentifier",
            "CFCommitInfoBase",
            "VcsCFScope",
            "VcsCFScopeInput",
            "VcsCommitCFFilter",
            "VcsCommitCFInputValue",
            "VcsCommitCFParameters",
            "VcsCommitCFParametersInput",
            "VcsCommitCFType",
            "VcsCommitCFValue",
            "VcsCommitListCFInputValue",
            "VcsCommitListCFType",
            "VcsCommitListCFValue",
            "CodeReviewsDashboardWidgetSettingsApi",
            "CodeReviewsDashboardWidgetSettingsIn"
        )
        // The forwarding works the same way as in registerJvmSpecific_0_2. deserializeApiClass
        // therefore has to recognize these 46 strings as well, including the bare Commit key for
        // the nested ReviewCommitsChanged type.
        registry.registerAll(names) { name, json, context -> deserializeApiClass(name, json, context) }
        // As in the first half, registry inside this lambda is the lambda parameter, not the class
        // property. serializeApiClass gets the same name strings as the reading side, so writing
        // and reading use one key for each of these types.
        registry.registerSerializerAll(names) { name, value, builder, registry -> serializeApiClass(name, value, builder, registry) }
    }
}
