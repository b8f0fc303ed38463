package circlet.code.review.discussions

import circlet.client.api.code.DiffLineNumber

/** Lines selected in a file's diff, starting at [lineNumber]. */
class SelectedDiffLineRange(val lineNumber: DiffLineNumber)
