/*
 * Turns full-text search hits about code entities into result items, and declares the search
 * scopes that group those entities. Initialising the object runs the init block once. For each
 * details class, the block registers a factory that wraps the hit and its details in an
 * AdvancedSearchItemMapper. Search code can ask that mapper for a weight and then build an FTSItem
 * or a GotoItem from it. Weights are built by OR-ing flag bits: an entity base, a content-match
 * score, and for repositories a star bit. The scopes registered at the end use the same base
 * numbers as their default weights.
 */
package circlet.code.vm

import circlet.advancedSearch.AdvancedSearchItemMapper
import circlet.advancedSearch.advancedSearchItemEP
import circlet.client.api.Navigator
import circlet.client.api.fullName
import circlet.client.api.toBranchDisplayName
import circlet.code.api.CodeReviewHitDetails
import circlet.code.api.CodeReviewRecord
import circlet.code.api.GoToEverythingItemRepositoryDetails
import circlet.code.api.GoToEverythingSourceFileDetails
import circlet.code.api.MergeRequestRecord
import circlet.code.api.SearchBranchDetails
import circlet.code.api.SearchCommitDetails
import circlet.code.api.SearchFileContentDetails
import circlet.code.api.getBranchPair
import circlet.common.permissions.VcsRead
import circlet.common.permissions.ViewCodeReview
import circlet.gotoEverything.FTSItem
import circlet.gotoEverything.FTSItemIcon
import circlet.gotoEverything.GotoItem
import circlet.gotoEverything.GotoScope
import circlet.gotoEverything.GotoScopeEntity
import circlet.gotoEverything.SearchHitMatch
import circlet.gotoEverything.SearchHitMatchType
import circlet.gotoEverything.gotoScopesEP
import circlet.m2.ui.ChatIcon
import circlet.platform.client.resolve
import circlet.ui.CircletFontIconTypeface
import runtime.batchSource.SectionModel
import runtime.matchers.PatternMatcher

/**
 * A Kotlin object, so its init block runs on first access and not again, and every registration
 * below happens at that moment.
 */
object FTSItemPresentationCode {

    init {
        // The factory builds a new anonymous mapper for each review hit, with that hit's details
        // and context.
        advancedSearchItemEP.register(CodeReviewHitDetails::class) { details, itemCtx ->
            object : AdvancedSearchItemMapper {
                private val hit = itemCtx.hit
                // A getter with no backing field, so each use of review calls resolve() again.
                // Because title is initialised from it, the review is resolved as soon as the
                // mapper is built.
                private val review: CodeReviewRecord get() = details.reviewRef.resolve()

                override val title: String = review.title

                // Lazy, so the review type is checked only when the icon is first needed: merge
                // requests get the merge-request glyph and other reviews get the review outline.
                override val icon by lazy {
                    val ico = if (review is MergeRequestRecord) CircletFontIconTypeface.MERGE_REQUEST_SMALL else CircletFontIconTypeface.CODE_REVIEW_OUTLINE_SMALL
                    FTSItemIcon(ico, round = false)
                }

                override fun weight(matcher: PatternMatcher): Int {
                    val snippetsMatchResult = hit.snippets.map { it.snippet }
                    val textsToMatch = snippetsMatchResult + review.title
                    // Takes the best match score over every snippet and the review title. The
                    // title is always appended, so the list is never empty.
                    val contentMatch = textsToMatch.map { matcher.matchResult(it) }.maxOrNull() ?: 0
                    // entity weight, or a low-priority one when the query matched nothing
                    val base = if (matcher.isEmpty() || contentMatch > 0) 2048 else 262144
                    // OR behaves like addition only while contentMatch has no bits in common with
                    // base. For example, 2048 or 5 gives 2053.
                    return base or contentMatch
                }

                // Builds the advanced-search row: the hit's own title comes first as the Title
                // match, then one Regular match per snippet as "*property*: highlighted snippet".
                // It links to the review through its project and number.
                override fun searchItem(weight: Int, matcher: PatternMatcher): FTSItem {
                    return FTSItem(
                        hit.key,
                        weight,
                        hit.score,
                        icon,
                        Navigator.p.project(review.project).review(review.number),
                        listOf(SearchHitMatch(hit.title, SearchHitMatchType.Title)) + hit.snippets.map {
                            SearchHitMatch(
                                "*${it.propertyName}*: ${matcher.highlightText(it.snippet)}",
                                SearchHitMatchType.Regular
                            )
                        }
                    )
                }

                override fun gotoItem(weight: Int, matcher: PatternMatcher, section: SectionModel): GotoItem {
                    // Formed from project and number, so the same review gives the same key each
                    // time.
                    val itemKey = "review/${review.project}/${review.number}"
                    val createdBy = review.createdBy?.resolve()
                    // Set only for merge requests where both the source and target heads give a
                    // display name; if either is missing, branchPair is null.
                    val branchPair = (review as? MergeRequestRecord)?.let { record ->
                        record.getBranchPair().sourceBranchInfo?.head?.toBranchDisplayName()
                            ?.let { source ->
                                record.getBranchPair().targetBranchInfo?.head?.toBranchDisplayName()
                                    ?.let { target ->
                                        GotoReview.BranchPair(source, target)
                                    }
                            }
                    }
                    val gotoReview = GotoReview(review.project, review.number, branchPair)
                    // Shows the merge request's repository, or the project key for plain reviews
                    // or when that repository is null.
                    val mainTextDetails =
                        (review as? MergeRequestRecord)?.getBranchPair()?.repository ?: review.project.key
                    // The snippet texts, followed by a "Review created by" line only when the
                    // creator resolves and has a name.
                    val mainTasks =
                        hit.snippets.map { it.snippet } + listOfNotNull(
                            createdBy?.name?.fullName()?.let { "Review created by $it" }
                        )
                    // Unlike the icon property, this icon is the review outline for merge requests
                    // too; index reuses the location of the GotoReview built above.
                    return GotoItem(
                        itemKey,
                        weight = weight,
                        title = "${review.key} ${review.title}",
                        details = gotoReview,
                        icon = ChatIcon.FontIcon(CircletFontIconTypeface.CODE_REVIEW_OUTLINE_SMALL, circle = false),
                        mainTextDetails = mainTextDetails,
                        mainTasks = mainTasks,
                        primaryActionText = "Open review",
                        section = section,
                        index = gotoReview.location
                    )
                }
            }
        }

        // Mapper for repository hits; the title is computed once, when the mapper is built.
        advancedSearchItemEP.register(GoToEverythingItemRepositoryDetails::class) { details, itemCtx ->
            object : AdvancedSearchItemMapper {
                private val hit = itemCtx.hit

                override val title: String = "${details.projectKey.key}/${details.repository}"

                override val icon by lazy { repositoryIcon() }

                override fun weight(matcher: PatternMatcher): Int {
                    val snippetsMatchResult = hit.snippets.map { it.snippet }
                    // Scores the snippets, the bare repository name and the "project/repository"
                    // title, so matching either form counts.
                    val textsToMatch = snippetsMatchResult + details.repository + title
                    val contentMatch = textsToMatch.map { matcher.matchResult(it) }.maxOrNull() ?: 0
                    // entity weight, or a low-priority one when the query matched nothing
                    val base = if (matcher.isEmpty() || contentMatch > 0) 4096 else 262144
                    // Starred repositories set the 64 bit. For example, a starred repository with
                    // a match score of 3 gets 4096 or 3 or 64 = 4163.
                    val favoriteWeight = if (details.starred) 64 else 0
                    return base or contentMatch or favoriteWeight
                }

                // The key is built from the project key and repository name, in the same style as
                // review keys.
                override fun gotoItem(weight: Int, matcher: PatternMatcher, section: SectionModel): GotoItem {
                    val itemKey = "repo/${details.projectKey.key}/${details.repository}"
                    val mainTextDetails = details.repository
                    val gotoRepository = GotoRepository(details)
                    // Passes starred as the favorite flag, and offers two actions: commits first,
                    // then files.
                    return GotoItem(
                        itemKey,
                        weight,
                        title,
                        gotoRepository,
                        ChatIcon.FontIcon(CircletFontIconTypeface.REPO_SMALL, circle = false),
                        mainTextDetails = mainTextDetails,
                        mainTasks = listOf("Repository"),
                        favorite = details.starred,
                        primaryActionText = "Open commits",
                        secondaryActionText = "Open files",
                        section = section,
                        index = gotoRepository.location
                    )
                }
            }
        }

        // The other four kinds of details are handed to the named mapper functions, with the same
        // details and context.
        advancedSearchItemEP.register(GoToEverythingSourceFileDetails::class) { details, itemCtx ->
            sourceFileItemMapper(details, itemCtx)
        }

        advancedSearchItemEP.register(SearchFileContentDetails::class) { details, itemCtx ->
            fileContentItemMapper(details, itemCtx)
        }

        advancedSearchItemEP.register(SearchBranchDetails::class) { details, itemCtx ->
            branchItemMapper(details, itemCtx)
        }

        advancedSearchItemEP.register(SearchCommitDetails::class) { details, itemCtx ->
            commitItemMapper(details, itemCtx)
        }

        // Review scope: it needs the ViewCodeReview permission, and it is hidden when the user's
        // externalLight flag is true; a null flag counts as false. Its default weight equals the
        // review mapper's 2048 base.
        gotoScopesEP.register(
            GotoScope(
                id = "codeReviews",
                priority = 30,
                defaultWeight = 2048,
                itemsDescription = { _ -> "Reviews" },
                isSuitable = { workspace, _ -> workspace.permissions.isExistingPermission(ViewCodeReview).live && workspace.me.live.externalLight != true },
                topLevel = true,
            ),
        )

        // Repository scope: it needs VcsRead, and its default weight equals the repository
        // mapper's 4096 base.
        gotoScopesEP.register(
            GotoScope(
                id = "repositories",
                priority = 40,
                defaultWeight = 4096,
                itemsDescription = { _ -> "Repositories" },
                isSuitable = { workspace, _ -> workspace.permissions.isExistingPermission(VcsRead).live },
                topLevel = true,
            )
        )

        // A single top-level scope gathers source-file hits and file-content hits; only the
        // file-contents entity passes the extra argument 1.
        gotoScopesEP.register(
            GotoScope(
                id = "repository-files",
                priority = 50,
                defaultWeight = 64,
                itemsDescription = { _ -> "Source Files" },
                isSuitable = { workspace, _ -> workspace.permissions.isExistingPermission(VcsRead).live },
                topLevel = true,
                entities = listOf(
                    GotoScopeEntity(
                        "repository-files",
                    ),
                    GotoScopeEntity(
                        "file-contents",
                        1,
                    )
                ),
            )
        )

        // Unlike the three scopes above, this one leaves topLevel at its default. It groups branch
        // and commit hits under one scope with priority 81.
        gotoScopesEP.register(
            GotoScope(
                id = "commits",
                priority = 81,
                defaultWeight = 64,
                itemsDescription = { _ -> "Commits" },
                isSuitable = { workspace, _ -> workspace.permissions.isExistingPermission(VcsRead).live },
                entities = listOf(
                    GotoScopeEntity(
                        "branches",
                    ),
                    GotoScopeEntity(
                        "commits",
                    )
                ),
            ),
        )
    }
}
