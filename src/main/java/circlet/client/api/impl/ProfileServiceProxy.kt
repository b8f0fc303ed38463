/*
 * Implements ProfileService for a ClientApi by sending calls through its ApiService and decorator.
 * A call puts the identifier into a JSON payload under "profile", calls ProfileService.profile
 * remotely and returns the reply as a stored record.
 */
package circlet.client.api.impl

import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProfileService
import circlet.client.api.TD_MemberProfile
import circlet.platform.api.Ref
import circlet.platform.api.serialization.jsonifyApiClass
import circlet.platform.api.serialization.parseApiClass
import circlet.platform.client.ApiDecorator
import circlet.platform.client.ApiService
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

fun circlet.platform.client.ClientApi.profiles(): ProfileService = ProfileServiceProxy(service, decorator)

private class ProfileServiceProxy(val __service: ApiService, val __decorator: ApiDecorator) : ProfileService {
    override suspend fun profile(profile: ProfileIdentifier): Ref<TD_MemberProfile> = __decorator.decorateApiCall {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            "profile".putValue { value { jsonifyApiClass(profile, this, __service.registry) } }
        })
        // The reply is parsed with the call context and put into the shared record store, and the
        // resulting ref is returned.
        __service.makeCallNotNull("ProfileService", "profile", _payload, true) { json, context ->
            __service.records.put(parseApiClass<TD_MemberProfile>(json, context))
        }
    }
}
