/*
 * Checks how FTSItemPresentationCode turns search hits into what the UI shows, for reviews,
 * repositories, files, file contents, branches and commits, and which of its goto scopes a
 * workspace may search. Each test builds a mapper by running advancedSearchItemEP.mapper inside
 * FTSItemPresentationCode. The mapper gets a details object and an AdvancedSearchItemContext over
 * an EntityHit. Records are put in a shared RecordStore first, and the results of put go into the
 * records and details. The tests pass the weight a mapper computes on to gotoItem and searchItem,
 * so one number is traced through all three calls.
 */
package circlet.code.vm

import circlet.advancedSearch.AdvancedSearchItemContext
import circlet.advancedSearch.advancedSearchItemEP
import circlet.client.api.EntityHit
import circlet.client.api.EntityHitSnippet
import circlet.client.api.ProjectKey
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_ProfileName
import circlet.code.api.CodeReviewHitDetails
import circlet.code.api.CodeReviewRecord
import circlet.code.api.CommitSetReviewRecord
import circlet.code.api.GoToEverythingItemRepositoryDetails
import circlet.code.api.GoToEverythingSourceFileDetails
import circlet.code.api.MergeRequestBranch
import circlet.code.api.MergeRequestBranchPair
import circlet.code.api.MergeRequestRecord
import circlet.code.api.SearchBranchDetails
import circlet.code.api.SearchCommitDetails
import circlet.code.api.SearchFileContentDetails
import circlet.common.permissions.Right
import circlet.common.permissions.VcsRead
import circlet.common.permissions.ViewCodeReview
import circlet.gotoEverything.SearchHitMatchType.Regular
import circlet.gotoEverything.SearchHitMatchType.Title
import circlet.gotoEverything.gotoScopesEP
import circlet.platform.client.RecordStore
import circlet.ui.CircletFontIconTypeface
import circlet.workspaces.Workspace
import circlet.workspaces.WorkspacePermissions
import libraries.coroutines.extra.Lifetime
import runtime.batchSource.SectionModel
import runtime.matchers.PatternMatcher
import runtime.reactive.derived
import runtime.reactive.property
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class FTSItemPresentationCodeTest {
    /**
     * Shared by the helpers and tests; each put result is what the review and details records
     * receive in place of the record itself.
     */
    private val store = RecordStore()
    private val ann = TD_MemberProfile("m1", "ann", TD_ProfileName("Ann", "Lee"))
    /**
     * The default hit has key "hit-1", title "Fix login", score 2.0 and one description snippet.
     * These values come back in the review assertions as entityHitKey, originalScore, the rendered
     * match and the first goto task.
     */
    private val hit = EntityHit("hit-1", "Fix login", 2.0, listOf(EntityHitSnippet("description", "login fails")))
    private val login = PatternMatcher("login")
    private val section = SectionModel()

    /**
     * The !! makes a test fail at once if the extension point yields no mapper for the given
     * details.
     */
    private fun mapper(details: Any, hit: EntityHit = this.hit) =
        FTSItemPresentationCode.run { advancedSearchItemEP.mapper(details, AdvancedSearchItemContext(hit))!! }

    /**
     * Stores the record before wrapping it, so CodeReviewHitDetails holds the value put returns.
     */
    private fun review(record: CodeReviewRecord) = mapper(CodeReviewHitDetails(store.put(record)))

    @Test
    fun `the scopes are searched by the workspace's rights, reviews not by external light users`() {
        // Referencing the object runs its initializer before gotoScopesEP.scopes is read below.
        FTSItemPresentationCode
        // Builds a workspace with exactly the given rights and the current member set to ann with
        // the given externalLight flag, then evaluates isSuitable once under the eternal lifetime;
        // single() throws unless exactly one scope has the id.
        fun suitable(id: String, rights: Set<Right>, externalLight: Boolean? = null): Boolean {
            val workspace = Workspace(WorkspacePermissions(rights)).apply { me = property(ann.copy(externalLight = externalLight)) }
            val scope = gotoScopesEP.scopes.single { it.id == id }
            return Lifetime.eternal.derived { scope.isSuitable(this, workspace, false) }.value
        }
        // The review scope needs ViewCodeReview, is refused to an external light member even with
        // that right, and is refused with only VcsRead.
        assertEquals(listOf(true, false, false), listOf(suitable("codeReviews", setOf(ViewCodeReview)),
            suitable("codeReviews", setOf(ViewCodeReview), externalLight = true), suitable("codeReviews", setOf(VcsRead))))
        // Each of the three code scopes accepts VcsRead alone, and none accepts ViewCodeReview
        // alone.
        assertEquals(listOf(true, false), listOf("repositories", "repository-files", "commits").let { ids ->
            listOf(ids.all { suitable(it, setOf(VcsRead)) }, ids.any { suitable(it, setOf(ViewCodeReview)) })
        })
    }

    @Test
    fun `a review hit gives its title, icon, weight, search item and goto item`() {
        // Repository "api" with source refs/heads/fix and target refs/heads/main; the goto details
        // later hold these names without the refs/heads/ prefix.
        val pair = MergeRequestBranchPair("api", MergeRequestBranch("refs/heads/fix"), MergeRequestBranch("refs/heads/main"))
        val mapper = review(MergeRequestRecord("r1", ProjectKey("PAY"), 12, "PAY-MR-12", "Fix login", store.put(ann), listOf(pair)))
        assertEquals(listOf("Fix login", CircletFontIconTypeface.MERGE_REQUEST_SMALL), listOf(mapper.title, mapper.icon.icon))
        // A query found in the title gives 2048 or 3 = 2051, while one found nowhere gives 262144,
        // not 2048 with zero low bits.
        assertEquals(listOf(2048 or 3, 262144), listOf(mapper.weight(login), mapper.weight(PatternMatcher("zzz"))))

        // 2051 is the weight just computed for "login", passed on unchanged and echoed in the
        // item.
        val item = mapper.searchItem(2051, login)!!
        assertEquals(listOf("hit-1", 2051, 2.0, "/p/PAY/reviews/12"), listOf(item.entityHitKey, item.weight, item.originalScore, item.location.url))
        // The title match comes first; the snippet is rendered with its field name in single
        // asterisks and the matched word in double ones.
        assertEquals(listOf("Fix login" to Title, "*description*: **login** fails" to Regular), item.matches.map { it.text to it.type })

        val goto = mapper.gotoItem(2051, login, section)
        // The goto title joins the review key and title with a space, and mainTextDetails shows
        // the repository of the branch pair.
        assertEquals(listOf("review/PAY/12", "PAY-MR-12 Fix login", "api", "/p/PAY/reviews/12"), listOf(goto.itemKey, goto.title, goto.mainTextDetails, goto.index?.url))
        assertEquals(GotoReview(ProjectKey("PAY"), 12, GotoReview.BranchPair("fix", "main")), goto.details)
        // The snippet text comes first, then a line naming the author from the stored profile's
        // first and last name.
        assertEquals(listOf("login fails", "Review created by Ann Lee"), goto.mainTasks)

        // A commit-set review with null in the last position: the goto shows the project key where
        // the merge request showed a repository, has no branch pair and has no author line.
        val commitSet = review(CommitSetReviewRecord("r2", ProjectKey("PAY"), 13, "PAY-CR-13", "Tidy", null))
        val commitSetGoto = commitSet.gotoItem(0, login, section)
        assertEquals(listOf(CircletFontIconTypeface.CODE_REVIEW_OUTLINE_SMALL, "PAY", GotoReview(ProjectKey("PAY"), 13, null), listOf("login fails")),
            listOf(commitSet.icon.icon, commitSetGoto.mainTextDetails, commitSetGoto.details, commitSetGoto.mainTasks))
    }

    @Test
    fun `a repository hit weighs 4096 with the starred bit, and code hits open their place`() {
        // Uses its own hit titled "api", so the query "api" matches that title in full.
        val repo = mapper(GoToEverythingItemRepositoryDetails(ProjectKey("PAY"), "api", starred = true), EntityHit("hit-2", "api", 1.0, emptyList()))
        // 4096 or 4 or 64 = 4164, the weight handed to gotoItem next.
        assertEquals(listOf("PAY/api", 4096 or 4 or 64), listOf(repo.title, repo.weight(PatternMatcher("api"))))
        val goto = repo.gotoItem(4164, PatternMatcher("api"), section)
        assertEquals(listOf("repo/PAY/api", true, "/p/PAY/repositories/api"), listOf(goto.itemKey, goto.favorite, goto.index?.url))

        val key = ProjectKey("PAY")
        // Four code details on the same repository, each traced through weight, gotoItem and
        // searchItem.
        val items = listOf(GoToEverythingSourceFileDetails(key, "api", "src/Login.kt"), SearchFileContentDetails(key, "api", "src/Login.kt"),
            SearchBranchDetails(key, "api", "refs/heads/fix"), SearchCommitDetails(key, "api", "0123456789ab")).map { details ->
            val mapper = mapper(details)
            val item = mapper.gotoItem(mapper.weight(login), login, section)
            listOf(mapper.title, item.weight, item.itemKey, item.index?.url, mapper.searchItem(item.weight, login)?.location?.url)
        }
        // All four weigh 64 or 3 = 67. A source file gives no search item, while file content
        // gives the same URL under a different key prefix. A branch title drops refs/heads/, but
        // its key and URL keep the full ref. A commit takes the hit title "Fix login" as its
        // title.
        assertEquals(listOf(
            listOf("src/Login.kt", 64 or 3, "file/PAY/api/src/Login.kt", "/p/PAY/repositories/api/files/src/Login.kt", null),
            listOf("src/Login.kt", 64 or 3, "file-content/PAY/api/src/Login.kt", "/p/PAY/repositories/api/files/src/Login.kt", "/p/PAY/repositories/api/files/src/Login.kt"),
            listOf("fix", 64 or 3, "branch/PAY/api/refs/heads/fix", "/p/PAY/repositories/api/branches/refs/heads/fix", "/p/PAY/repositories/api/branches/refs/heads/fix"),
            listOf("Fix login", 64 or 3, "commit/PAY/api/0123456789ab", "/p/PAY/repositories/api/revision/0123456789ab", "/p/PAY/repositories/api/revision/0123456789ab"),
        ), items)
    }
}
