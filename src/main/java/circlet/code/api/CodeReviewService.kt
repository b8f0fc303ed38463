/*
 * Declares CodeReviewService, an Api interface with no methods of its own, holding a nested group
 * of flags.
 */
package circlet.code.api

import circlet.platform.api.Api
import platform.common.ApiFlag
import platform.common.ApiFlags
import platform.common.SpaceOnPremiseVersions

/** The code review service, answered by the server. */
interface CodeReviewService : Api {
    /**
     * Groups the flags under "codeReview"; each flag passes this object and a number, 1 to 4 each
     * used once.
     */
    object Flags : ApiFlags("codeReview") {
        object ReviewCompactMessages : ApiFlag(1, Flags, SpaceOnPremiseVersions.obsolete_v2023_1)
        object CodeIssues : ApiFlag(2, Flags, SpaceOnPremiseVersions.obsolete_v2023_1)
        object CodeIssues2 : ApiFlag(3, Flags, SpaceOnPremiseVersions.obsolete_v2023_3)
        object FilterReviewChangesOwnedByMe : ApiFlag(4, Flags, SpaceOnPremiseVersions.obsolete_v2023_3)
    }
}
