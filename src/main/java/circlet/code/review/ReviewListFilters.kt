/*
 * Holds the filter settings for a code review list, turns them into URL location parameters, and
 * builds project or repository review locations from them. Quick filters map onto preset filter
 * sets for the current member. Unset filters stay null or empty, and the project filter is dropped
 * when building locations under a ProjectLocation.
 */
package circlet.code.review

import circlet.client.api.PR_Project
import circlet.client.api.ProjectLocation
import circlet.client.api.TD_MemberProfile
import circlet.code.api.CodeReviewStateFilter
import circlet.code.api.ReviewListQuickFilter
import circlet.code.api.ReviewType
import circlet.common.ListFilters
import circlet.platform.api.KotlinXDate
import circlet.platform.api.Ref
import circlet.platform.api.getInternal
import circlet.platform.client.resolve
import libraries.klogging.KLogger
import libraries.klogging.KLoggers
import runtime.routing.Location
import runtime.routing.LocationParameters
import runtime.routing.locationParameters
import runtime.routing.minus

data class ReviewListFilters(
    val project: Ref<PR_Project>? = null,
    val state: CodeReviewStateFilter? = null,
    val text: String = "",
    val author: TD_MemberProfile? = null,
    val reviewer: TD_MemberProfile? = null,
    val participant: TD_MemberProfile? = null,
    val createdFrom: KotlinXDate? = null,
    val createdTo: KotlinXDate? = null,
    val repository: String? = null,
    val type: ReviewType? = null,
    val deployment: String? = null
) : ListFilters {
    /**
     * Each set filter becomes a string parameter: the project reference is resolved to its key,
     * members become usernames, and dates use their internal form.
     */
    override fun toParameters(): LocationParameters {
        return locationParameters {
            put("project", project?.resolve()?.key?.key)
            put("state", state?.urlValue)
            // Empty text is turned into null, the same value an unset filter gives.
            put("text", text.takeIf(String::isNotEmpty))
            put("author", author?.username)
            put("reviewer", reviewer?.username)
            put("participant", participant?.username)
            put("createdFrom", createdFrom?.getInternal())
            put("createdTo", createdTo?.getInternal())
            put("repository", repository)
            put("type", type?.urlValue)
            put("deployment", deployment)
        }
    }
}

internal val log: KLogger = KLoggers.logger("ReviewListFiltersProvider")

/**
 * The project comes from the ProjectLocation receiver, so the "project" parameter is removed from
 * the filter parameters.
 */
fun ProjectLocation.reviews(filters: ReviewListFilters): Location = reviews(false).withParameters(filters.toParameters().minus("project"))
fun ProjectLocation.repoReviews(repo: String, filters: ReviewListFilters): Location =
    repoReviews(repo, false).withParameters(filters.toParameters().minus("project"))

/**
 * The when has no else branch, so each ReviewListQuickFilter value needs its own case. For
 * example, NEEDS_MY_REVIEW gives state NeedsReview with reviewer set to me.
 */
fun ReviewListQuickFilter.toFilters(me: TD_MemberProfile): ReviewListFilters {
    return when (this) {
        ReviewListQuickFilter.OPEN -> {
            ReviewListFilters(
                state = CodeReviewStateFilter.Opened
            )
        }
        ReviewListQuickFilter.AUTHORED_BY_ME -> {
            ReviewListFilters(
                state = CodeReviewStateFilter.Opened,
                author = me
            )
        }
        ReviewListQuickFilter.NEEDS_MY_REVIEW -> {
            ReviewListFilters(
                state = CodeReviewStateFilter.NeedsReview,
                reviewer = me
            )
        }
        // Matches reviews where me is the author, not the reviewer, that require the author's
        // attention.
        ReviewListQuickFilter.NEEDS_MY_ATTENTION -> {
            ReviewListFilters(
                state = CodeReviewStateFilter.RequiresAuthorAttention,
                author = me
            )
        }
    }
}
