@file:JvmName("ReviewListFiltersKt")

package circlet.code.review

import circlet.client.api.ProjectLocation
import circlet.client.api.TD_MemberProfile
import circlet.code.api.CodeReviewStateFilter
import circlet.code.api.ReviewListQuickFilter
import libraries.klogging.KLogger
import libraries.klogging.KLoggers
import runtime.routing.Location
import runtime.routing.minus

internal val log: KLogger = KLoggers.logger("ReviewListFiltersProvider")

/**
 * The receiver already names the project, so the "project" parameter is dropped rather than
 * repeated in the query.
 */
fun ProjectLocation.reviews(filters: ReviewListFilters): Location = reviews(false).withParameters(filters.toParameters().minus("project"))
fun ProjectLocation.repoReviews(repo: String, filters: ReviewListFilters): Location =
    repoReviews(repo, false).withParameters(filters.toParameters().minus("project"))

/**
 * Each quick filter expands to a preset; `me` fills either the author or the reviewer slot.
 */
fun ReviewListQuickFilter.toFilters(me: TD_MemberProfile): ReviewListFilters {
    return when (this) {
        ReviewListQuickFilter.OPEN -> {
            ReviewListFilters(
                state = CodeReviewStateFilter.Opened
            )
        }
        // Only opened reviews are included, not every review written by `me`.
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
        // Author attention is asked of the author, so `me` goes into author rather than reviewer.
        ReviewListQuickFilter.NEEDS_MY_ATTENTION -> {
            ReviewListFilters(
                state = CodeReviewStateFilter.RequiresAuthorAttention,
                author = me
            )
        }
    }
}
