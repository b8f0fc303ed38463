package circlet.workspaces

import circlet.client.api.TD_MemberProfile
import circlet.common.permissions.Right
import libraries.coroutines.extra.Lifetime
import runtime.reactive.Property
import runtime.reactive.property

/** A signed-in session with the team server at [server]; it lasts until [lifetime] ends. */
class Workspace(val permissions: WorkspacePermissions, val server: String = "", val lifetime: Lifetime = Lifetime.eternal) {
    /** The signed-in member's profile; set once it is loaded. */
    lateinit var me: Property<TD_MemberProfile>
}

/** The rights the signed-in user holds. */
class WorkspacePermissions(private val granted: Set<Right>) {
    fun isExistingPermission(right: Right): Property<Boolean> = property(right in granted)
}
