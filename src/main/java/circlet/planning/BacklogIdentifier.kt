/*
 * Identifies a backlog either by its raw id or through a BoardIdentifier.
 */
package circlet.planning

import circlet.platform.api.annotations.HttpApiIdentifier

@HttpApiIdentifier
sealed class BacklogIdentifier {
    @HttpApiIdentifier.Var(prefixRequired = false)
    data class Id(val id: String) : BacklogIdentifier() {
        override fun toString(): String = "id:$id"
    }

    @HttpApiIdentifier.Var
    data class Board(val board: BoardIdentifier) : BacklogIdentifier() {
        /**
         * Nests the board's own text, so a board with id 7 prints as board:id:7.
         */
        override fun toString(): String = "board:$board"
    }
}
