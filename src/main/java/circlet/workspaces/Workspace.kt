package circlet.workspaces

import circlet.client.api.TD_MemberProfile
import circlet.common.permissions.Right
import runtime.reactive.Property
import runtime.reactive.property

/** A signed-in session with the team server. */
class Workspace(val permissions: WorkspacePermissions) {
    /** The signed-in member's profile; set once it is loaded. */
    lateinit var me: Property<TD_MemberProfile>
}

/** The rights the signed-in user holds. */
class WorkspacePermissions(private val granted: Set<Right>) {
    fun isExistingPermission(right: Right): Property<Boolean> = property(right in granted)
}
