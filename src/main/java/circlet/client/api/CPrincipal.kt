package circlet.client.api

import circlet.platform.api.Ref

/** Who did something: a user, an application and so on, told apart by [details]. */
class CPrincipal(val details: CPrincipalDetails)

interface CPrincipalDetails

class CUserPrincipalDetails(val user: Ref<TD_MemberProfile>) : CPrincipalDetails
