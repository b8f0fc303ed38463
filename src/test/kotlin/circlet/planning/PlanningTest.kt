/*
 * Checks the planning API identifiers and import policies, and how FTSItemPresentationPlanning
 * presents issue hits. For issues the test looks at the weight, the search item, the goto item and
 * the goto hint, and it checks the rights that gate the issues scope. Records (project PRJ, a
 * status and two members) share one RecordStore. The issue helper builds issue 7 with bob as
 * creator and ann as assignee by default. The mapper helper runs advancedSearchItemEP.mapper
 * inside FTSItemPresentationPlanning over one fixed hit. The scope's default weight 0x10000 sits
 * under every issue weight, and a match grade is added in the low bits.
 */
package circlet.planning

import circlet.advancedSearch.AdvancedSearchItemContext
import circlet.advancedSearch.advancedSearchItemEP
import circlet.client.api.*
import circlet.client.api.fields.CFEntityIdentifier
import circlet.client.api.fields.CFEntityTypeIdentifier
import circlet.common.permissions.ViewIssues
import circlet.gotoEverything.SearchHitMatchType
import circlet.gotoEverything.gotoScopesEP
import circlet.m2.ui.ChatIcon
import circlet.platform.api.annotations.HttpApiIdentifier
import circlet.platform.client.RecordStore
import circlet.ui.CircletFontIconTypeface
import circlet.workspaces.Workspace
import circlet.workspaces.WorkspacePermissions
import runtime.batchSource.SectionModel
import runtime.matchers.PatternMatcher
import runtime.reactive.Property
import runtime.reactive.derived
import libraries.coroutines.extra.Lifetime
import kotlin.reflect.full.findAnnotation
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertTrue

class PlanningTest {
    private val store = RecordStore()
    private val project = store.put(PR_Project("p1", ProjectKey("PRJ"), "Payments"))
    private val status = store.put(IssueStatus("s1"))
    private val ann = store.put(TD_MemberProfile("m1", "ann", TD_ProfileName("Ann", "Lee")))
    private val bob = store.put(TD_MemberProfile("m2", "bob", TD_ProfileName("Bob", "Ray")))
    /**
     * The snippet text "after reset" reappears as a rendered match; "reset" occurs only here, not
     * in the title or key.
     */
    private val hit = EntityHit("hit-7", "Login fails", 1.5, listOf(EntityHitSnippet("description", "after reset")))
    private val section = SectionModel()

    /**
     * Always stores id "i7" with number 7, so later calls replace the same record; assignee false
     * leaves it unassigned.
     */
    private fun issue(assignee: Boolean = true, creator: CPrincipalDetails = CUserPrincipalDetails(bob)) =
        store.put(Issue("i7", project, 7, "Login fails", status, CPrincipal(creator), ann.takeIf { assignee }))

    private fun mapper(details: Any) = FTSItemPresentationPlanning.run { advancedSearchItemEP.mapper(details, AdvancedSearchItemContext(hit))!! }

    @Test
    fun `planning identifiers print their path form and the policies their constants`() {
        // Identifiers print as kind:value, and a board backlog prefixes the board's form with
        // "board:".
        assertEquals("id:b1", BoardIdentifier.Id("b1").toString())
        assertEquals("board:id:b1", BacklogIdentifier.Board(BoardIdentifier.Id("b1")).toString())
        assertEquals("id:b2", BacklogIdentifier.Id("b2").toString())
        assertEquals("id:c1", ChecklistIdentifier.Id("c1").toString())
        // Reads the HttpApiIdentifier.Const value from each policy object's class; !! fails the
        // test if one lacks it.
        val constants = listOf(ImportExistsPolicy.Skip, ImportExistsPolicy.Update, ImportMissingPolicy.Skip, ImportMissingPolicy.ReplaceWithDefault)
            .map { it::class.findAnnotation<HttpApiIdentifier.Const>()!!.value }
        assertEquals(listOf("skip", "update", "skip", "replace-with-default"), constants)
        val entity: CFEntityIdentifier = CFIssueIdentifier(IssueIdentifier.Id("i1"))
        val type: CFEntityTypeIdentifier = CFIssueTrackerEntityType(IssueTrackerIdentifier.Id("t1"))
        val change: IssueChangedM2Details = IssueAssigneeChangedDetails(null, ann)
        // Each subtype keeps the value it was built with, read back after casting from its
        // interface type.
        assertEquals(listOf(IssueIdentifier.Id("i1"), IssueTrackerIdentifier.Id("t1"), ann),
            listOf((entity as CFIssueIdentifier).issue, (type as CFIssueTrackerEntityType).issueTracker, (change as IssueAssigneeChangedDetails).newAssignee))
    }

    @Test
    fun `an issue hit is presented as a search item and a goto item`() {
        val mapper = mapper(IssueHitDetails(issue()))
        // The issues scope is one of the registered goto scopes.
        assertTrue(FTSItemPresentationPlanning.issuesScope in gotoScopesEP.scopes)
        assertEquals("Login fails", mapper.title)
        val weight = mapper.weight(PatternMatcher("login fails"))
        // 0x10004 is the default weight 0x10000 plus grade 4 for the full title.
        assertEquals(0x10004, weight)

        val item = mapper.searchItem(weight, PatternMatcher("login fails"))!!
        assertEquals(listOf("hit-7", weight, 1.5, "/p/PRJ/issues/7"), listOf(item.entityHitKey, item.weight, item.originalScore, item.location.url))
        assertEquals(CircletFontIconTypeface.ISSUE_LINE, item.icon.icon)
        // The title match comes first, then a secondary line naming the project, then the snippet
        // prefixed with "> " and without its field name.
        assertEquals(listOf("Login fails" to SearchHitMatchType.Title, "Issues in Payments" to SearchHitMatchType.Secondary, "> after reset" to SearchHitMatchType.Regular),
            item.matches.map { it.text to it.type })

        val goto = mapper.gotoItem(weight, PatternMatcher("login fails"), section)
        // The key uses the project key and number, and mainTextDetails shows the project name.
        assertEquals(listOf("issue/PRJ/7", "Login fails", "Payments", "/p/PRJ/issues/7"), listOf(goto.itemKey, goto.title, goto.mainTextDetails, goto.index?.url))
        // With an assignee set, the hint names the assignee, not the creator.
        assertEquals(listOf("Issue assigned to Ann Lee"), goto.mainTasks)
        assertEquals(ChatIcon.FontIcon(CircletFontIconTypeface.ISSUE_LINE, colored = false), goto.icon)
        val details = assertIs<GotoIssue>(goto.details)
        // The key "PRJ-7" joins the project key and the issue number.
        assertEquals(listOf("PRJ-7", 7, IssueStatus("s1")), listOf(details.key, details.id, details.status))
    }

    @Test
    fun `the issue weight takes the best match over title and issue id, always with the scope bit`() {
        val mapper = mapper(IssueEntityHitDetails(issue()))
        // The issue key gives grade 4, a title prefix 3 and an inner substring 1. A word found
        // only in the snippet gives 0, leaving just the 0x10000 scope bit.
        assertEquals(0x10004, mapper.weight(PatternMatcher("prj-7")))
        assertEquals(0x10003, mapper.weight(PatternMatcher("Login")))
        assertEquals(0x10001, mapper.weight(PatternMatcher("ogin")))
        assertEquals(0x10000, mapper.weight(PatternMatcher("reset")))
    }

    @Test
    fun `the goto hint names the assignee, else a creating user, else nothing`() {
        fun hint(issue: circlet.platform.api.Ref<Issue>) = mapper(IssueHitDetails(issue)).gotoItem(0, PatternMatcher(""), section).mainTasks
        // Without an assignee the hint names a creating user; a creator that is not a user
        // principal gives no hint at all.
        assertEquals(listOf("Issue created by Bob Ray"), hint(issue(assignee = false)))
        assertEquals(emptyList(), hint(issue(assignee = false, creator = object : CPrincipalDetails {})))
    }

    @Test
    fun `the issues scope is searched only where the user may view issues`() {
        val scope = FTSItemPresentationPlanning.issuesScope
        // The same check with ViewIssues gives true and with no rights false.
        val allowed = listOf(setOf(ViewIssues), emptySet()).map {
            Lifetime.eternal.derived { scope.isSuitable(this, Workspace(WorkspacePermissions(it)), false) }.value
        }
        assertEquals(listOf(true, false), allowed)
        // The description is "Issues" even for a workspace without rights.
        assertEquals(listOf("Issues", 0x10000), listOf(scope.itemsDescription(Workspace(WorkspacePermissions(emptySet()))), scope.defaultWeight))
    }
}
