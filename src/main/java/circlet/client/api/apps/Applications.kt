/*
 * Declares the applications service interface and its API flag group.
 */
package circlet.client.api.apps

import circlet.platform.api.Api
import platform.common.ApiFlag
import platform.common.ApiFlags
import platform.common.SpaceOnPremiseVersions

/** The applications service, answered by the server. */
interface Applications : Api {
    object Flags : ApiFlags("applications") {
        /**
         * Flag 1 in the applications group, tied to an on-premise version constant.
         */
        object SafeMergeCommandPayload : ApiFlag(1, Flags, SpaceOnPremiseVersions.obsolete_v2023_1)
    }
}
