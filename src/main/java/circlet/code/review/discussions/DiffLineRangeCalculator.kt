package circlet.code.review.discussions

import circlet.client.api.code.DiffLineNumber

/** Orders diff line ranges and lists their lines (a range's lines are on the side of its start). */
class DiffLineRangeCalculator {
    /** [range] with its ends in ascending order. */
    fun normalizeRange(range: DiffLineRange): DiffLineRange =
        if (range.from.number > range.to.number) DiffLineRange(range.to, range.from) else range

    /** The lines of [range], first to last. */
    fun rangeToLines(range: DiffLineRange): LinkedHashSet<DiffLineNumber> =
        (range.from.number..range.to.number).mapTo(LinkedHashSet()) { DiffLineNumber(range.from.type, it) }
}
