/*
 * Turns code search hits for source files, file contents, branches and commits into mappers that
 * the advanced search uses to weight hits and build goto and full-text items. Each public mapper
 * picks only the title, icon, key, description and target location for its kind. It passes them to
 * codeItemMapper, which holds the shared ranking and item-building logic.
 */
package circlet.code.vm

import circlet.advancedSearch.AdvancedSearchItemContext
import circlet.advancedSearch.AdvancedSearchItemMapper
import circlet.client.api.Navigator
import circlet.client.api.toBranchDisplayName
import circlet.code.api.GoToEverythingSourceFileDetails
import circlet.code.api.SearchBranchDetails
import circlet.code.api.SearchCommitDetails
import circlet.code.api.SearchFileContentDetails
import circlet.gotoEverything.FTSItem
import circlet.gotoEverything.FTSItemIcon
import circlet.gotoEverything.GotoItem
import circlet.gotoEverything.SearchHitMatch
import circlet.gotoEverything.SearchHitMatchType
import circlet.m2.ui.ChatIcon
import circlet.ui.CircletFontIconTypeface
import runtime.batchSource.SectionModel
import runtime.matchers.PatternMatcher
import runtime.routing.Location

internal fun repositoryIcon() = FTSItemIcon(CircletFontIconTypeface.REPO_SMALL, round = false)

/**
 * Source-file hits pass fullText = false, so they give goto items only; file-content, branch and
 * commit hits also give full-text items.
 */
internal fun sourceFileItemMapper(details: GoToEverythingSourceFileDetails, itemCtx: AdvancedSearchItemContext) = codeItemMapper(
    itemCtx, details, details.path, CircletFontIconTypeface.FILE_SMALL, "file/${details.projectKey}/${details.repository}/${details.path}",
    "${details.projectKey}/${details.repository}", "Source file", "Open file",
    Navigator.p.project(details.projectKey).repoFile(details.repository, details.path), fullText = false
)

internal fun fileContentItemMapper(details: SearchFileContentDetails, itemCtx: AdvancedSearchItemContext) = codeItemMapper(
    itemCtx, details, details.path, CircletFontIconTypeface.FILE_SMALL, "file-content/${details.projectKey}/${details.repository}/${details.path}",
    "${details.projectKey}/${details.repository}", "File content", "Open file",
    Navigator.p.project(details.projectKey).repoFile(details.repository, details.path), fullText = true
)

/**
 * The title uses the branch's display name, while the item key and the location are built from the
 * raw head.
 */
internal fun branchItemMapper(details: SearchBranchDetails, itemCtx: AdvancedSearchItemContext) = codeItemMapper(
    itemCtx, details, details.head.toBranchDisplayName(), CircletFontIconTypeface.BRANCH_SMALL, "branch/${details.projectKey}/${details.repository}/${details.head}",
    "${details.projectKey}/${details.repository}", "Branch", "Open branch",
    Navigator.p.project(details.projectKey).repoBranch(details.repository, details.head), fullText = true
)

/**
 * The title is the hit's own title. The kind line shows the first eight characters of the commit
 * id, or the whole id if it is shorter.
 */
internal fun commitItemMapper(details: SearchCommitDetails, itemCtx: AdvancedSearchItemContext) = codeItemMapper(
    itemCtx, details, itemCtx.hit.title, CircletFontIconTypeface.COMMIT_SMALL, "commit/${details.projectKey}/${details.repository}/${details.commitId}",
    "${details.projectKey}/${details.repository}", "Commit ${details.commitId.take(8)}", "Open commit",
    Navigator.p.project(details.projectKey).repoCommit(details.repository, details.commitId), fullText = true
)

/**
 * A code hit presented as the review and repository hits are: matched over its snippets and [title],
 * weighted from 64 (the scope's weight) or 262144 when the query matched nothing, shown with [icon] and
 * opening [location]; [fullText] hits are also items of the full-text list.
 */
private fun codeItemMapper(
    itemCtx: AdvancedSearchItemContext,
    details: Any,
    title: String,
    icon: CircletFontIconTypeface,
    itemKey: String,
    mainTextDetails: String,
    kind: String,
    primaryActionText: String,
    location: Location,
    fullText: Boolean,
): AdvancedSearchItemMapper = object : AdvancedSearchItemMapper {
    private val hit = itemCtx.hit
    override val title: String = title
    override val icon by lazy { FTSItemIcon(icon, round = false) }

    override fun weight(matcher: PatternMatcher): Int {
        // The best match score over every snippet and the title is kept; the title is always in
        // the list, so maxOf never runs on an empty list.
        val contentMatch = (hit.snippets.map { it.snippet } + title).maxOf { matcher.matchResult(it) }
        // Example: with an empty query or a contentMatch of 5, the weight is 64 or 5 = 69. With a
        // non-empty query that scores 0 everywhere, it is 262144 or 0 = 262144.
        val base = if (matcher.isEmpty() || contentMatch > 0) 64 else 262144
        // The bitwise or equals base plus contentMatch only while contentMatch shares no set bit
        // with base.
        return base or contentMatch
    }

    // The first match is always the title. Each snippet follows as its property name in asterisks
    // and the snippet with the query highlighted.
    override fun searchItem(weight: Int, matcher: PatternMatcher): FTSItem? = if (!fullText) null else FTSItem(
        hit.key, weight, hit.score, this.icon, location,
        listOf(SearchHitMatch(title, SearchHitMatchType.Title)) +
            hit.snippets.map { SearchHitMatch("*${it.propertyName}*: ${matcher.highlightText(it.snippet)}", SearchHitMatchType.Regular) }
    )

    // The snippets followed by kind form mainTasks, and location is passed as index.
    override fun gotoItem(weight: Int, matcher: PatternMatcher, section: SectionModel) = GotoItem(
        itemKey, weight, title, details, ChatIcon.FontIcon(icon, circle = false),
        mainTextDetails = mainTextDetails,
        mainTasks = hit.snippets.map { it.snippet } + kind,
        primaryActionText = primaryActionText,
        section = section,
        index = location
    )
}
