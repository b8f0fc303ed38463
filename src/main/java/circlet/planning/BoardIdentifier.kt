/*
 * Identifies a board by id alone, and toString renders id 7 as id:7.
 */
package circlet.planning

import circlet.platform.api.annotations.HttpApiIdentifier

@HttpApiIdentifier
sealed class BoardIdentifier {
    @HttpApiIdentifier.Var(prefixRequired = false)
    data class Id(val id: String) : BoardIdentifier() {
        override fun toString(): String = "id:$id"
    }
}
