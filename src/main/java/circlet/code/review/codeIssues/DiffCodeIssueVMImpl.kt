/*
 * A view model for one code-analysis issue shown over a diff. It turns the issue's anchor lines
 * into a normalized diff line range and that range's set of lines, and picks an overlay type from
 * the issue's tool. It keeps the collapse, highlight and upvote state in mutable properties.
 * Upvoting and marking as irrelevant call back into functions the caller passes in.
 */
package circlet.code.review.codeIssues

import circlet.client.api.PR_Project
import circlet.client.api.code.CodeAnalysisToolType
import circlet.client.api.code.DiffLineNumber
import circlet.code.api.MergeRequestCodeIssue
import circlet.code.review.discussions.CodeLineOverlayType
import circlet.code.review.discussions.DiffLineRange
import circlet.code.review.discussions.DiffLineRangeCalculator
import circlet.platform.api.Ref

import java.util.LinkedHashSet

import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.mutableProperty
import runtime.reactive.property
import runtime.reactive.VMBase
import runtime.reactive.VMCtx

class DiffCodeIssueVMImpl(
    ctx: VMCtx,
    override val projectRef: Ref<PR_Project>,
    override val repositoryName: String,
    override val branchHead: Property<String>,
    override val issue: MergeRequestCodeIssue,
    private val rangeCalculator: DiffLineRangeCalculator,
    private val onMarkAsIrrelevant: suspend () -> Unit,
    private val onUpvote: suspend () -> Unit,
    expandedByDefault: Boolean = false,
) : VMBase(ctx), FileCodeIssueVM<DiffLineRange, DiffLineNumber> {
    private val fromLine: DiffLineNumber = DiffLineNumber.new(issue.anchor.line)
    private val toLine: DiffLineNumber? = issue.anchor.endLine?.let { DiffLineNumber.new(it) }
    /**
     * When the anchor has no end line, the range covers the single line from fromLine to fromLine.
     * The normalized result feeds both lineNumbers and lineNumberRange, so the two always agree.
     */
    private val diffLinesRange = rangeCalculator.normalizeRange(DiffLineRange(fromLine, toLine ?: fromLine))

    override val upvoted: MutableProperty<Boolean> = mutableProperty(issue.upvotedByCurrentUser)
    override val isCollapsed: MutableProperty<Boolean> = mutableProperty(!expandedByDefault)

    override val issueType = CodeAnalysisToolType.fromToolName(issue.rule.tool)
    override val lineNumbers: Property<LinkedHashSet<DiffLineNumber>> = property(rangeCalculator.rangeToLines(diffLinesRange))
    override val lineNumberRange: Property<DiffLineRange> = property(diffLinesRange)
    /**
     * This is the same property object as isCollapsed, so collapsing also turns on selection-only
     * display, and a write to either one changes both.
     */
    override val showSelectionOnly: MutableProperty<Boolean> = isCollapsed

    override val type: Property<CodeLineOverlayType> = property(
        if (issueType == CodeAnalysisToolType.AiAssistant) CodeLineOverlayType.AiInspection else CodeLineOverlayType.CodeAnalysisInspection
    )

    override val isHighlighted: MutableProperty<Boolean> = mutableProperty(false)

    override fun setHighlighted(highlighted: Boolean) {
        isHighlighted.value = highlighted
    }

    override suspend fun upvote() {
        // The local flag is set before the callback runs, so it stays true even if onUpvote
        // throws.
        upvoted.value = true
        onUpvote()
    }

    override suspend fun markAsIrrelevant() {
        onMarkAsIrrelevant()
    }

    override fun toggleCollapsed(value: Boolean) {
        isCollapsed.value = value
        // Collapsing clears the highlight, but expanding leaves it as it was.
        if (value) {
            isHighlighted.value = false
        }
    }
}
