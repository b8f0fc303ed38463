package circlet.gotoEverything

import circlet.workspaces.Workspace
import runtime.reactive.XTrackable

/**
 * A group of goto results. [isSuitable] tells, in a reactive block, whether the scope is searched for
 * a workspace; [defaultWeight] is the weight its items start from.
 */
class GotoScope(
    val id: String,
    val priority: Int,
    val defaultWeight: Int,
    val itemsDescription: (Workspace) -> String,
    val isSuitable: XTrackable.(Workspace, Boolean) -> Boolean,
    val topLevel: Boolean = false,
    val entities: List<GotoScopeEntity> = emptyList(),
    val longRunningGoto: Boolean = false,
)

/** A kind of entity searched in a scope. */
class GotoScopeEntity(val id: String, val priority: Int = 0)
