// Stand-in for the maker's unpublished matching library: finds a typed pattern in texts, ignoring case.
package runtime.matchers

/** Matches [pattern] in a text, ignoring case; a blank pattern matches nothing. */
class PatternMatcher(pattern: String) {
    private val pattern = pattern.trim()

    fun isEmpty(): Boolean = pattern.isEmpty()

    /** 0 when [text] does not hold the pattern; else 1 inside a word, 2 at a word's start, 3 at the text's start, 4 for the whole text. */
    fun matchResult(text: String): Int {
        if (isEmpty()) return 0
        val at = positions(text)
        return when {
            at.isEmpty() -> 0
            text.equals(pattern, ignoreCase = true) -> 4
            at.first() == 0 -> 3
            at.any { !text[it - 1].isLetterOrDigit() } -> 2
            else -> 1
        }
    }

    /** [text] with each match of the pattern marked as `**match**`. */
    fun highlightText(text: String): String {
        if (isEmpty()) return text
        val out = StringBuilder()
        var from = 0
        for (at in positions(text)) {
            if (at < from) continue
            out.append(text, from, at).append("**").append(text, at, at + pattern.length).append("**")
            from = at + pattern.length
        }
        return out.append(text, from, text.length).toString()
    }

    private fun positions(text: String): List<Int> =
        generateSequence(text.indexOf(pattern, ignoreCase = true)) { text.indexOf(pattern, it + 1, ignoreCase = true) }
            .takeWhile { it >= 0 }.toList()
}
