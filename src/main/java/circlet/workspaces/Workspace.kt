package circlet.workspaces

import circlet.common.permissions.Right
import libraries.coroutines.extra.Lifetime
import runtime.reactive.Property
import runtime.reactive.property

/** A signed-in session with the team server at [server]; it lasts until [lifetime] ends. */
class Workspace(val permissions: WorkspacePermissions, val server: String = "", val lifetime: Lifetime = Lifetime.eternal)

/** The rights the signed-in user holds. */
class WorkspacePermissions(private val granted: Set<Right>) {
    fun isExistingPermission(right: Right): Property<Boolean> = property(right in granted)
}
