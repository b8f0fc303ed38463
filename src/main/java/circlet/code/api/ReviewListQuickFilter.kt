package circlet.code.api

/** The preset filters of a review list. */
enum class ReviewListQuickFilter {
    OPEN,
    AUTHORED_BY_ME,
    NEEDS_MY_REVIEW,
    NEEDS_MY_ATTENTION,
}
