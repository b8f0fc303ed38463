/*
 * Groups numbered API flags under the "code" key, each pairing an id with an on-premise version
 * constant.
 */
package circlet.code.api

import platform.common.ApiFlag
import platform.common.ApiFlags
import platform.common.SpaceOnPremiseVersions

object CodeApiFlags : ApiFlags("code") {
    object ConnectBranchToIssue : ApiFlag(1, CodeApiFlags, SpaceOnPremiseVersions.obsolete_v2023_3)
    object NewGitPushSubscription : ApiFlag(2, CodeApiFlags, SpaceOnPremiseVersions.v2024_1)
}
