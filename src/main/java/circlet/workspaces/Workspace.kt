package circlet.workspaces

import circlet.common.permissions.Right
import runtime.reactive.Property
import runtime.reactive.property

/** A signed-in session with the team server. */
class Workspace(val permissions: WorkspacePermissions)

/** The rights the signed-in user holds. */
class WorkspacePermissions(private val granted: Set<Right>) {
    fun isExistingPermission(right: Right): Property<Boolean> = property(right in granted)
}
