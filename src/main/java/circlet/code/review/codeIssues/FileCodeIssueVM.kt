/*
 * Declares what a view of one code-analysis issue in a file exposes: the issue and its tool type,
 * the project, repository and branch head it belongs to, reactive state for votes, collapsing and
 * highlighting, and the actions that change them. TRange and TLine leave the line and range types
 * to each implementation. Upvote and markAsIrrelevant are suspend functions, so they must be
 * called from a coroutine.
 */
package circlet.code.review.codeIssues

import circlet.client.api.PR_Project
import circlet.client.api.code.CodeAnalysisToolType
import circlet.code.api.MergeRequestCodeIssue
import circlet.code.review.discussions.CodeLineOverlayType
import circlet.platform.api.Ref
import runtime.reactive.MutableProperty
import runtime.reactive.Property

/** A code issue shown over the lines [lineNumberRange] of a file, with votes and collapsing. */
interface FileCodeIssueVM<TRange, TLine> {
    val projectRef: Ref<PR_Project>
    val repositoryName: String
    val branchHead: Property<String>
    val issue: MergeRequestCodeIssue
    val issueType: CodeAnalysisToolType
    val upvoted: Property<Boolean>
    val isCollapsed: Property<Boolean>
    val lineNumbers: Property<Set<TLine>>
    val lineNumberRange: Property<TRange>
    val showSelectionOnly: MutableProperty<Boolean>
    val type: Property<CodeLineOverlayType>
    val isHighlighted: Property<Boolean>

    fun setHighlighted(highlighted: Boolean)

    suspend fun upvote()

    suspend fun markAsIrrelevant()

    fun toggleCollapsed(value: Boolean)
}
