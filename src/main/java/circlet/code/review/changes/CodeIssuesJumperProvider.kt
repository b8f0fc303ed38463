/*
 * Provides jumper locations for code analysis issues reported on a merge request. Incoming issues
 * are filtered reactively to the configured tool types. They are then matched to the sorted
 * changes by file path, giving one new-line location per issue. The count and items recompute
 * whenever the code issue property changes.
 */
package circlet.code.review.changes

import circlet.client.api.code.CodeAnalysisToolType
import circlet.client.api.code.normalizeFilePath
import circlet.code.FileListLocation
import circlet.code.api.MergeRequestCodeIssue
import circlet.m2.jumper.JumperProvider
import circlet.m2.jumper.isEnabled
import libraries.coroutines.extra.Lifetime
import runtime.reactive.LoadingValue
import runtime.reactive.Property
import runtime.reactive.derived
import runtime.reactive.property

class CodeIssuesJumperProvider<TChange : Any>(
    override val lifetime: Lifetime,
    val codeAnalysisToolTypes: List<CodeAnalysisToolType>,
    private val codeIssues: Property<List<MergeRequestCodeIssue>>,
    val changes: SortedChanges<TChange>
) : JumperProvider<FileListLocation<TChange>> {
    companion object {
        fun <TChange : Any> create(
            lifetime: Lifetime,
            codeAnalysisToolTypes: List<CodeAnalysisToolType>,
            codeIssues: Property<List<MergeRequestCodeIssue>>,
            changes: SortedChanges<TChange>
        ): CodeIssuesJumperProvider<TChange> = CodeIssuesJumperProvider(lifetime, codeAnalysisToolTypes, codeIssues, changes)
    }

    /**
     * singleOrNull returns null for an empty or multi-element list, so the AI Assistant title
     * appears only when AiAssistant is the sole tool type; for example, [AiAssistant, another]
     * gives Code Analysis.
     */
    override val title: String = when (codeAnalysisToolTypes.singleOrNull()) {
        CodeAnalysisToolType.AiAssistant -> "AI Assistant"
        else -> "Code Analysis"
    }

    override val entityName: String = "issue"

    /**
     * Keeps only the issues whose rule tool name maps to one of the configured tool types; both
     * count and items read from this filtered list.
     */
    private val issues = derived {
        codeIssues.live
            .filter { codeAnalysisToolTypes.contains(CodeAnalysisToolType.fromToolName(it.rule.tool)) }
    }

    override val count: Property<Int> = derived { issues.live.size }

    // One location per issue, attached to the change whose visible path matches the issue's file
    override val items: Property<List<FileListLocation.NewLine<TChange>>> = derived {
        // Issues are grouped by normalized file path and looked up by each change's visible path,
        // so the output follows sortedChanges order and changes without issues are dropped; for
        // example, sorted [b, a] with two issues in a yields b, a, a.
        issues.live
            .groupBy { it.anchor.filePath.normalizeFilePath() }
            .let { fileNameToCodeIssues ->
                changes.sortedChanges.mapNotNull { change -> fileNameToCodeIssues[changes.getVisiblePath(change)]?.let { change to it } }
            }
            .flatMap { (change, issues) -> issues.map { FileListLocation.NewLine(change, it.anchor.line) } }
    }

    override val ready: Property<LoadingValue.Loaded<Unit>> = property(LoadingValue.Loaded(Unit))
    override val canBeSelected: Property<Boolean> = isEnabled(this)
}
