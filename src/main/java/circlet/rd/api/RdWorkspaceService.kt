package circlet.rd.api

import circlet.platform.api.Api
import platform.common.ApiFlag
import platform.common.ApiFlags
import platform.common.SpaceOnPremiseVersions

/** The team server's dev-environment service. */
interface RdWorkspaceService : Api {
    /** The flags that gate fields of [Rd_Workspace]. */
    object Flags : ApiFlags("rdWorkspaces") {
        object StateReasonField : ApiFlag(1, Flags, SpaceOnPremiseVersions.v2024_1)
        object InstanceTypeIdField : ApiFlag(2, Flags, SpaceOnPremiseVersions.v2024_1)
        object WarmupRefInApi : ApiFlag(3, Flags, SpaceOnPremiseVersions.v2024_1)
        object HotPool : ApiFlag(4, Flags, SpaceOnPremiseVersions.v2024_1)
    }

    /** The link a thin client joins the IDE of the running dev environment [id] by. */
    suspend fun joinLink(id: String): String
}
