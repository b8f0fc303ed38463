/*
 * Makes issues searchable in the workspace's go-to and full-text search. Accessing the object runs
 * init once, which registers issuesScope with gotoScopesEP and registers a mapper factory for each
 * of IssueEntityHitDetails and IssueHitDetails with advancedSearchItemEP. Both factories lead into
 * buildItemMapper. Its mapper reads the issue and project through refs when asked, scores them
 * against the query pattern in weight(), and turns the hit into either an FTSItem through
 * searchItem() or a GotoItem through gotoItem().
 */
package circlet.planning

import circlet.advancedSearch.AdvancedSearchItemContext
import circlet.advancedSearch.AdvancedSearchItemMapper
import circlet.advancedSearch.advancedSearchItemEP
import circlet.client.api.CUserPrincipalDetails
import circlet.client.api.EntityHit
import circlet.client.api.Navigator
import circlet.client.api.PR_Project
import circlet.client.api.fullName
import circlet.common.permissions.ViewIssues
import circlet.gotoEverything.FTSItem
import circlet.gotoEverything.FTSItemIcon
import circlet.gotoEverything.GotoItem
import circlet.gotoEverything.GotoScope
import circlet.gotoEverything.SearchHitMatch
import circlet.gotoEverything.SearchHitMatchType
import circlet.gotoEverything.gotoScopesEP
import circlet.m2.ui.ChatIcon
import circlet.platform.api.Ref
import circlet.platform.client.resolve
import circlet.ui.CircletFontIconTypeface
import circlet.workspaces.Workspace
import runtime.batchSource.SectionModel
import runtime.matchers.PatternMatcher
import runtime.reactive.XTrackable

object FTSItemPresentationPlanning {

    /**
     * The scope is offered only while the workspace's ViewIssues permission check, read through
     * .live, is true. Its defaultWeight 0x10000 is the same bit that weight() ORs into every issue
     * item.
     */
    val issuesScope = GotoScope(
        id = "issues",
        priority = 60,
        defaultWeight = 0x10000,
        itemsDescription = { _: Workspace -> "Issues" },
        isSuitable = { workspace: Workspace, _: Boolean ->
            workspace.permissions.isExistingPermission(ViewIssues).live
        },
        longRunningGoto = true
    )

    init {
        gotoScopesEP.register(issuesScope)
        // Both detail types share one mapper path. Content is always null here, so an issue
        // description never affects the weight.
        advancedSearchItemEP.register(IssueEntityHitDetails::class) { details, itemCtx ->
            issueEntityHitItemMapper(null, details, itemCtx)
        }
        advancedSearchItemEP.register(IssueHitDetails::class) { details, itemCtx ->
            issueHitItemMapper(null, details, itemCtx)
        }
    }

    private fun issueEntityHitItemMapper(content: IssueContent?, details: IssueEntityHitDetails, context: AdvancedSearchItemContext) =
        buildItemMapper(details.issue, context.hit, content)

    private fun issueHitItemMapper(content: IssueContent?, details: IssueHitDetails, context: AdvancedSearchItemContext) =
        buildItemMapper(details.issue, context.hit, content)

    private fun issueItemIcon() = FTSItemIcon(CircletFontIconTypeface.ISSUE_LINE, round = false)

    /**
     * Returns an anonymous mapper that holds only the ref, the hit and the optional content;
     * content defaults to null.
     */
    private fun buildItemMapper(issueRef: Ref<Issue>, issueHit: EntityHit, content: IssueContent? = null): AdvancedSearchItemMapper {
        return object : AdvancedSearchItemMapper {
            /**
             * These are getters, not cached values: each read of issue, project or issueNumber
             * resolves the ref again.
             */
            private val issue: Issue
                get() = issueRef.resolve()
            private val project: PR_Project
                get() = issue.projectRef.resolve()
            private val issueNumber: Int
                get() = issue.number

            override val title: String
                get() = issue.title
            override val icon: FTSItemIcon by lazy { issueItemIcon() }

            override fun weight(matcher: PatternMatcher): Int {
                // Best match over title, description (dropped when content is null) and issue id,
                // or 0 if there are none. Bit 0x10000 is then ORed in, the same value as the
                // issuesScope defaultWeight. For example, a best match of 5 gives 0x10005 = 65541.
                return run {
                    listOfNotNull(issue.title, content?.description, project.key.toIssueId(issueNumber)).map {
                        matcher.matchResult(it)
                    }.maxOrNull() ?: 0
                } or 0x10000
            }

            /**
             * Matches keep a fixed order: first the hit title, then a secondary "Issues in
             * <project name>" line, then one regular entry for each snippet, prefixed with "> ".
             */
            override fun searchItem(weight: Int, matcher: PatternMatcher): FTSItem {
                return FTSItem(
                    entityHitKey = issueHit.key,
                    weight = weight,
                    originalScore = issueHit.score,
                    icon = icon,
                    location = Navigator.p.project(project.key).issue(issueNumber),
                    matches = mutableListOf(
                        SearchHitMatch(issueHit.title, SearchHitMatchType.Title)
                    ).apply {
                        add(SearchHitMatch("Issues in ${project.name}", SearchHitMatchType.Secondary))
                        addAll(issueHit.snippets.map { SearchHitMatch("> ${it.snippet}", SearchHitMatchType.Regular) })
                    }
                )
            }

            override fun gotoItem(weight: Int, matcher: PatternMatcher, section: SectionModel): GotoItem {
                // Status is resolved here for display in GotoIssue, while the unresolved status
                // ref also goes into the item's details.
                val status = issue.status.resolve()
                val assignee = issue.assignee?.resolve()
                // The item key is built from the project key and the issue number; for example,
                // key ABC and issue 42 give issue/ABC/42.
                val key = "issue/${project.key.key}/${issue.number}"
                val item = GotoIssue(
                    value = GoToEverythingIssueDetails(project.key, issueRef, issue.status),
                    id = issue.number,
                    status = status,
                    key = project.key.toIssueId(issue.number)
                )
                // mainTasks holds at most one line: the assignee's full name if the issue is
                // assigned, otherwise the creator's name if createdBy is a user principal that
                // resolves, otherwise the list is empty.
                return GotoItem(
                    itemKey = key,
                    weight = weight,
                    title = issue.title,
                    details = item,
                    mainTasks = listOfNotNull(assignee?.let { "Issue assigned to ${it.name.fullName()}" } ?: (issue.createdBy.details as? CUserPrincipalDetails)?.user?.resolve()?.let { "Issue created by ${it.name.fullName()}" }),
                    icon = ChatIcon.FontIcon(CircletFontIconTypeface.ISSUE_LINE, colored = false),
                    mainTextDetails = issue.projectRef.resolve().name,
                    section = section,
                    index = item.location
                )
            }
        }
    }
}
