/*
 * Tests the navigation pieces of the review changes view. ReviewDiscussionJumperVM offers
 * prioritized jumper providers over a review's changes, discussions and code issues, and moves a
 * shared scroll-to property. Also covered are the file and code-issue providers built on
 * SortedChanges, DiffCodeIssueVMImpl, which shapes one code issue for a diff, and the
 * FileListLocationVM helpers that choose where the file list scrolls. All tests share one
 * RecordStore, three changed files and an observable discussion map that they mutate to make
 * providers recompute. A path with a leading slash still matches its change, and anything anchored
 * on a file outside the changes never gets a location.
 */
package circlet.code.review

import circlet.chats.ChannelsNavigator
import circlet.client.api.GitMergedFile
import circlet.client.api.M2ChannelRecord
import circlet.client.api.PR_Project
import circlet.client.api.ProjectKey
import circlet.client.api.code.CodeAnalysisToolType
import circlet.client.api.code.DiffLineNumber
import circlet.client.api.code.DiffLineNumber.Side
import circlet.code.FileListLocation
import circlet.code.api.CodeDiscussionAnchor
import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.CodeReviewRecord
import circlet.code.api.CommitSetReviewRecord
import circlet.code.api.MergeRequestCodeIssue
import circlet.code.api.MergeRequestCodeIssueAnchor
import circlet.code.api.MergeRequestCodeIssueRule
import circlet.code.api.PropagatedCodeDiscussion
import circlet.code.review.changes.CodeIssuesJumperProvider
import circlet.code.review.changes.FileJumperProvider
import circlet.code.review.changes.ReviewDiscussionJumperVM
import circlet.code.review.changes.SortedChanges
import circlet.code.review.codeIssues.DiffCodeIssueVMImpl
import circlet.code.review.details.changes.FileListLocationVM.asFileListSelection
import circlet.code.review.details.changes.FileListLocationVM.getFileListScrollTo
import circlet.code.review.details.changes.FileListLocationVM.mapSelectedLines
import circlet.code.review.discussions.CodeLineOverlayType
import circlet.code.review.discussions.DiffLineRange
import circlet.code.review.discussions.DiffLineRangeCalculator
import circlet.code.review.discussions.SelectedDiffLineRange
import circlet.m2.jumper.JumperProvider
import circlet.permissions.FeatureFlagsVm
import circlet.permissions.FeatureFlagsVm.FeatureFlag
import circlet.platform.api.Ref
import circlet.platform.client.RecordStore
import circlet.workspaces.Workspace
import circlet.workspaces.WorkspacePermissions
import kotlinx.coroutines.runBlocking
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.ObservableMutableMap
import runtime.reactive.VMCtx
import runtime.reactive.mutableProperty
import runtime.reactive.property
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class ReviewChangesTest {
    /**
     * The eternal lifetime means no subscription is torn down between assertions.
     */
    private val lt = Lifetime.eternal
    private val store = RecordStore()
    private val review: Ref<CodeReviewRecord> = store.put(CommitSetReviewRecord("r1", ProjectKey("PRJ"), 1, "PRJ-CR-1", "Fix", null))

    // three changes; c.kt has no discussions or issues
    private val a = GitMergedFile("a.kt")
    private val b = GitMergedFile("b.kt")
    private val c = GitMergedFile("c.kt")
    /**
     * The order a, b, c matches sorting by name, which is the order the file provider walks.
     */
    private val changes = listOf(a, b, c)

    // d1 on a.kt: unresolved suggestion; d2 on a.kt: resolved; d3 on /b.kt: unresolved, unread, pending;
    // d4 on a file that is not among the changes
    private fun ObservableMutableMap<String, PropagatedCodeDiscussion>.add(id: String, file: String, record: (Ref<M2ChannelRecord>) -> CodeDiscussionRecord) {
        val anchor = CodeDiscussionAnchor(ProjectKey("PRJ"), "repo", "rev", file, 1, null)
        this[id] = PropagatedCodeDiscussion(anchor, store.put(record(Ref("ch-$id", "M2ChannelRecord", store))))
    }

    /**
     * The map keeps insertion order, so d1 and d2 on a.kt take indexes 0 and 1 within that file.
     */
    private val discussions = ObservableMutableMap<String, PropagatedCodeDiscussion>().apply {
        add("d1", "a.kt") { CodeDiscussionRecord("d1", it, hasSuggestedEdit = true) }
        add("d2", "a.kt") { CodeDiscussionRecord("d2", it, resolved = true, hasSuggestedEdit = true) }
        add("d3", "/b.kt") { CodeDiscussionRecord("d3", it, pending = true, unread = true) }
        add("d4", "gone.kt") { CodeDiscussionRecord("d4", it) }
    }

    private fun issue(tool: String, file: String, line: Int, endLine: Int? = null) =
        MergeRequestCodeIssue(MergeRequestCodeIssueAnchor("rev", file, line, endLine), MergeRequestCodeIssueRule(tool), false)

    private val codeIssues = property(
        listOf(issue("Qodana", "/b.kt", 5, 2), issue("AiAssistant", "a.kt", 3), issue("lint", "a.kt", 7), issue("Qodana", "gone.kt", 1))
    )

    private val workspace = Workspace(WorkspacePermissions(emptySet()))
    /**
     * Every feature flag is on, so the unread and pending providers are included.
     */
    private val flags = FeatureFlagsVm(FeatureFlag.entries.toSet())
    /**
     * The navigator uses only default members; the tests observe jumps through scrollTo instead.
     */
    private val navigator = object : ChannelsNavigator {}

    /**
     * The scroll position starts on file a, and each change is keyed by its name.
     */
    private fun jumperVM(flags: FeatureFlagsVm = this.flags) =
        ReviewDiscussionJumperVM(lt, workspace, flags, review, mutableProperty(FileListLocation.File(a)), discussions, codeIssues, changes, { it.name }, { it.name })

    private fun <T> JumperProvider<T>.list() = Triple(title, count.value, items.value)

    @Test
    fun `review jumper offers providers by priority, jumps through the active one and stays once when the discussion under the cursor changes`() =
        runBlocking {
            // Starting on c puts the cursor on the last file, so the first forward jump has to
            // wrap.
            val scrollTo = mutableProperty<FileListLocation<GitMergedFile>>(FileListLocation.File(c))
            val vm = ReviewDiscussionJumperVM(lt, workspace, flags, review, scrollTo, discussions, codeIssues, changes, { it.name }, { it.name })
            assertEquals(
                listOf("Files", "Unread discussions", "Unresolved suggestions", "Unresolved discussions", "All discussions",
                    "Pending discussions", "AI Assistant", "Code Analysis"),
                vm.providers.map { it.provider.title }
            )
            // The four counting discussion providers take priorities 5 down to 2, and the rest
            // take 0.
            assertEquals(listOf(5, 4, 3, 2, 0, 0, 0, 0), vm.providers.map { it.priority })
            // with the flags off the unread and pending providers are left out
            assertEquals(6, jumperVM(FeatureFlagsVm(emptySet())).providers.size)

            assertEquals("Files", vm.activeProvider.value.title)
            // From File(c) a forward jump wraps to a, then walks b, c and wraps to a again.
            val visited = (1..4).map { vm.jump(true, navigator); scrollTo.value }
            assertEquals(listOf(a, b, c, a).map { FileListLocation.File(it) }, visited)
            // From a, a backward jump wraps to the last file, c.
            vm.jump(false, navigator)
            assertEquals(FileListLocation.File(c), scrollTo.value)

            val unresolved = vm.providers.first { it.provider.title == "Unresolved discussions" }.provider
            // d5 is unresolved and lies on b.kt, after d3 in map order, so the unresolved list
            // becomes d1, d3, d5.
            discussions.add("d5", "b.kt") { CodeDiscussionRecord("d5", it) }
            vm.activeProvider.select(unresolved)
            vm.jump(true, navigator)
            // The first jump after selecting the provider lands on index 0, which is d1 on a.kt.
            assertEquals(FileListLocation.NthDiscussion(a, 0, "d1") to 0, scrollTo.value to vm.currentIndex.value)
            // d1 goes away: d3 slides under the cursor, and the next jump down lands on it, once only
            discussions.remove("d1")
            // The cursor was index 0 on d1. Afterwards index 0 holds d3, so the first jump returns
            // index 0 again and the second moves to index 1 for d5.
            val stayed = (1..2).map { vm.jump(true, navigator); scrollTo.value to vm.currentIndex.value }
            assertEquals(listOf(FileListLocation.NthDiscussion(b, 0, "d3") to 0, FileListLocation.NthDiscussion(b, 1, "d5") to 1), stayed)
            // the item under the cursor goes away at the end of the list: the next jump down wraps to the first
            discussions.remove("d5")
            // The cursor was index 1 and the list now has one item, so index 0 comes next.
            vm.jump(true, navigator)
            assertEquals(FileListLocation.NthDiscussion(b, 0, "d3") to 0, scrollTo.value to vm.currentIndex.value)

            // with no changes every provider is empty: jumping logs and does nothing
            val empty = ReviewDiscussionJumperVM(lt, workspace, flags, review, scrollTo, discussions, codeIssues, emptyList<GitMergedFile>(), { it.name }, { it.name })
            empty.jump(true, navigator)
            // scrollTo keeps its previous value, and the empty VM's currentIndex stays null.
            assertEquals(FileListLocation.NthDiscussion(b, 0, "d3") to null, scrollTo.value to empty.currentIndex.value)
        }

    @Test
    fun `file and code-issue providers list locations in sorted-change order`() {
        val sorted = SortedChanges(changes) { it.name }
        // An empty change list makes the file provider unselectable.
        assertFalse(FileJumperProvider(lt, SortedChanges(emptyList<GitMergedFile>()) { it.name }).canBeSelected.value)
        assertEquals(Triple("Files", 3, changes.map { FileListLocation.File(it) }), FileJumperProvider(lt, sorted).list())

        val ai = CodeIssuesJumperProvider.create(lt, listOf(CodeAnalysisToolType.AiAssistant), codeIssues, sorted)
        assertEquals(Triple("AI Assistant", 1, listOf(FileListLocation.NewLine(a, 3))), ai.list())
        // unknown tools count as Other; the issue on a file outside the changes is counted but has no location
        val analysis = CodeIssuesJumperProvider.create(lt, listOf(CodeAnalysisToolType.Qodana, CodeAnalysisToolType.Other), codeIssues, sorted)
        assertEquals(Triple("Code Analysis", 3, listOf(FileListLocation.NewLine(a, 7), FileListLocation.NewLine(b, 5))), analysis.list())
        assertTrue(analysis.canBeSelected.value)
    }

    @Test
    fun `discussion providers list the discussions that fit, by index within their file`() {
        // Only providers with a counter are kept, and they are keyed by title; the file and
        // code-issue providers drop out.
        val lists = jumperVM().providers.map { it.provider }.filter { it.hasCounter }.associate { it.title to it.items.value }
        fun nth(change: GitMergedFile, index: Int, id: String) = FileListLocation.NthDiscussion(change, index, id)
        // d4 appears in no list because gone.kt is not a change. d3's slashed path maps to b, and
        // d2 sits at index 1 in a.kt under All discussions.
        assertEquals(
            mapOf(
                "Unread discussions" to listOf(nth(b, 0, "d3")),
                "Unresolved suggestions" to listOf(nth(a, 0, "d1")),
                "Unresolved discussions" to listOf(nth(a, 0, "d1"), nth(b, 0, "d3")),
                "All discussions" to listOf(nth(a, 0, "d1"), nth(a, 1, "d2"), nth(b, 0, "d3")),
                "Pending discussions" to listOf(nth(b, 0, "d3")),
            ),
            lists
        )
    }

    @Test
    fun `a code issue in a diff covers its ordered lines, shows its tool's overlay, votes at once and collapses`() = runBlocking {
        val calls = mutableListOf<String>()
        // lateinit lets the onUpvote callback read qodana's upvoted state at the moment it runs.
        lateinit var qodana: DiffCodeIssueVMImpl
        fun vm(issue: MergeRequestCodeIssue) = DiffCodeIssueVMImpl(
            VMCtx(lt), Ref<PR_Project>("p1", "PR_Project", store), "repo", property("main"), issue, DiffLineRangeCalculator(),
            onMarkAsIrrelevant = { calls += "irrelevant" }, onUpvote = { calls += "upvote shown: ${qodana.upvoted.value}" }, expandedByDefault = true
        )
        qodana = vm(codeIssues.value[0])
        // The reversed pair 5 to 2 is ordered into the range 2..5 on the new side.
        assertEquals(DiffLineRange(DiffLineNumber.new(2), DiffLineNumber.new(5)), qodana.lineNumberRange.value)
        assertEquals((2..5).map { DiffLineNumber(Side.NEW, it) }, qodana.lineNumbers.value.toList())
        // The first issue's tool maps to CodeAnalysisInspection, while the AiAssistant issue maps
        // to AiInspection.
        assertEquals(CodeLineOverlayType.CodeAnalysisInspection, qodana.type.value)
        val ai = vm(codeIssues.value[1])
        assertEquals(listOf(DiffLineNumber.new(3)) to CodeLineOverlayType.AiInspection, ai.lineNumbers.value.toList() to ai.type.value)

        assertFalse(qodana.upvoted.value)
        qodana.upvote()
        qodana.markAsIrrelevant()
        // upvoted is already true when onUpvote runs, so the vote shows before the callback, and
        // the callbacks fire in call order.
        assertEquals(listOf("upvote shown: true", "irrelevant"), calls)

        qodana.setHighlighted(true)
        // Toggling collapse with false keeps the highlight set just before it.
        qodana.toggleCollapsed(false)
        assertTrue(qodana.isHighlighted.value)
        qodana.toggleCollapsed(true)
        // Toggling with true shows the selection only and clears the highlight.
        assertEquals(true to false, qodana.showSelectionOnly.value to qodana.isHighlighted.value)
    }

    @Test
    fun `file-list scrolling starts at a discussion, selected lines or the selected file, then follows the selection`() {
        // The helpers run with a Lifetimed receiver, and owner supplies the eternal lifetime.
        val owner = object : Lifetimed { override val lifetime = lt }
        with(owner) {
            val selected = mutableProperty(b)
            // A discussion id takes precedence and is paired with the selected file, b.
            assertEquals(FileListLocation.Discussion(b, "d3"), getFileListScrollTo(selected, changes, null, "d3").value)
            val lines = mapOf("c.kt" to SelectedDiffLineRange(DiffLineNumber(Side.OLD, 4)), "b.kt" to SelectedDiffLineRange(DiffLineNumber.new(9)))
            assertEquals(FileListLocation.NewLine(b, 9), getFileListScrollTo(selected, changes, lines).value)
            assertEquals(FileListLocation.OldLine(c, 4), getFileListScrollTo(selected, changes, lines - "b.kt").value)
            // With no selected lines the scroll target is the selected file, and the property
            // follows later selection changes.
            val scroll = getFileListScrollTo(selected, changes, emptyMap())
            assertEquals(FileListLocation.File(b), scroll.value)
            selected.value = c
            assertEquals(FileListLocation.File(c), scroll.value)

            val twin = GitMergedFile("b.kt")
            // x.kt matches no change and is dropped. Keys follow the map's entry order, c then b,
            // and a name shared with twin resolves to the first matching change.
            val mapped = mapSelectedLines(lines + ("x.kt" to SelectedDiffLineRange(DiffLineNumber.new(1))), listOf(b, twin, c))!!
            assertEquals(listOf(c, b), mapped.keys.toList())
            assertTrue(mapped.keys.first { it.name == "b.kt" } === b)

            val source = mutableProperty<FileListLocation<GitMergedFile>?>(FileListLocation.File(a))
            // Changes to source reach selection, but writes to selection never flow back to
            // source.
            val selection = asFileListSelection(source)
            source.value = FileListLocation.File(b)
            assertEquals(FileListLocation.File(b), selection.value)
            selection.value = FileListLocation.File(c)
            assertEquals(FileListLocation.File(b), source.value)
        }
    }
}
