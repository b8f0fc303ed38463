package circlet.client.api

import circlet.platform.api.Api
import circlet.platform.api.Ref

/** The server's member profiles. */
interface ProfileService : Api {
    /** The profile [profile] names; fails when there is none. */
    suspend fun profile(profile: ProfileIdentifier): Ref<TD_MemberProfile>
}
