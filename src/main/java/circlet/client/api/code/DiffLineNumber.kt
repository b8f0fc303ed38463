package circlet.client.api.code

/** A line of a diff: its [number] on the old or the new side. */
data class DiffLineNumber(val type: Side, val number: Int) {
    enum class Side { OLD, NEW }

    companion object {
        /** Line [number] of the new side. */
        fun new(number: Int): DiffLineNumber = DiffLineNumber(Side.NEW, number)
    }
}
