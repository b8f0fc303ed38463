package circlet.code.review.discussions

import circlet.client.api.code.DiffLineNumber

/** The diff lines from [from] to [to]. */
data class DiffLineRange(val from: DiffLineNumber, val to: DiffLineNumber)
