/*
 * Identifies a checklist by id alone, and toString renders id 3 as id:3.
 */
package circlet.planning

import circlet.platform.api.annotations.HttpApiIdentifier

@HttpApiIdentifier
sealed class ChecklistIdentifier {
    @HttpApiIdentifier.Var(prefixRequired = false)
    data class Id(val id: String) : ChecklistIdentifier() {
        override fun toString(): String = "id:$id"
    }
}
