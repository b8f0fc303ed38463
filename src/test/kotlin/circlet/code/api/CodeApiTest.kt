/*
 * Tests behaviour of code-review API types over records held in a RecordStore. Discussion-added
 * feed events build a CustomThread on the discussion's channel, and the thread is open unless the
 * discussion is marked deleted. Content details are compared as one vector of five flags:
 * reaction, copy link, edit, delete and compact. A code issue is converted into start and end
 * discussion anchors.
 */
package circlet.code.api

import circlet.client.api.CustomThread
import circlet.client.api.M2ChannelRecord
import circlet.client.api.M2ItemContentDetails
import circlet.client.api.ProjectKey
import circlet.platform.api.Ref
import circlet.platform.client.RecordStore
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class CodeApiTest {
    private val store = RecordStore()
    /**
     * The channel reference is never stored; it only has to compare equal inside the CustomThread
     * values.
     */
    private val channel = Ref<M2ChannelRecord>("c1", "M2ChannelRecord", store)
    private val review = store.put(CommitSetReviewRecord("r1", ProjectKey("PRJ"), 7, "PRJ-CR-7", "Fix", null))

    @Test
    fun `discussion feed events open a code discussion thread on the discussion's channel`() {
        // Each call stores a fresh discussion whose id embeds the flag, so another store can hold
        // a different record under the same id.
        fun opened(deleted: Boolean?, resolver: RecordStore? = null) =
            CodeDiscussionAddedFeedEvent(store.put(CodeDiscussionRecord("d-$deleted", channel, deleted)), review).customThread(resolver)
        // A deleted flag of null or false gives an open thread, and true gives a closed one.
        assertEquals(listOf(true, true, false), listOf(null, false, true).map { opened(it)!!.isOpen })
        assertEquals(CustomThread(channel, true, "Code discussion"), opened(null))
        // a given resolver is asked instead of the store that issued the reference
        val other = RecordStore().apply { put(CodeDiscussionRecord("d-false", channel, true)) }
        // The original store holds d-false as not deleted, so a closed thread can only come from
        // the copy in other.
        assertEquals(false, opened(false, other)!!.isOpen)

        val withChannel = store.put(CodeReviewDiscussionRecord("rd1", channel))
        assertEquals(CustomThread(channel, true, "Code discussion"), CodeReviewDiscussionAddedFeedEvent(withChannel).customThread(null))
        // A review discussion without a channel gives no thread at all.
        assertNull(CodeReviewDiscussionAddedFeedEvent(store.put(CodeReviewDiscussionRecord("rd2", null))).customThread(null))
    }

    @Test
    fun `feed events allow reactions and links, compact events are compact, an accepted edit cannot be deleted`() {
        // The flag order is reaction, copy link, edit, delete, compact, and every expected list
        // below follows it.
        fun flags(d: M2ItemContentDetails) = listOf(d.canAddReaction(), d.canCopyLink(), d.canEdit(), d.canDelete(), d.isCompact())
        assertEquals(listOf(true, true, false, false, false), flags(ReviewTitleChangedEvent("a", "b")))
        assertEquals(listOf(true, false, false, false, true), flags(MergeRequestMerged("feature", "main")))
        assertEquals(listOf(true, false, false, false, true), flags(AuthorResumedWork()))
        val edit = Ref<CodeDiscussionRecord>("d1", "CodeDiscussionRecord", store)
        assertEquals(listOf(true, true, true, true, false), flags(CodeSuggestedEditHeadContentDetails(edit)))
        // The second argument decides deletion: false and null still allow it, and true forbids
        // it.
        assertEquals(listOf(true, true, false), listOf(false, null, true).map { CodeSuggestedEditHeadContentDetails(edit, it).canDelete() })
    }

    @Test
    fun `a code issue propagates to start and end anchors on its commit and file, levels get display names`() {
        val issue = MergeRequestCodeIssue(MergeRequestCodeIssueAnchor("abc", "src/A.kt", 3, 9), MergeRequestCodeIssueRule("Qodana"), false)
        val propagated = issue.toPropagatedCodeIssue(ProjectKey("PRJ"), "repo")
        assertEquals(CodeDiscussionAnchor(ProjectKey("PRJ"), "repo", "abc", "src/A.kt", 3, null), propagated.anchor)
        assertEquals(CodeDiscussionAnchor(ProjectKey("PRJ"), "repo", "abc", "src/A.kt", 9, null), propagated.endAnchor)
        assertEquals(issue, propagated.issue)
        // The entries, taken in declaration order, map to their display names.
        assertEquals(listOf("Critical", "High", "Moderate"), CodeIssueLevel.entries.map { it.name() })
    }
}
