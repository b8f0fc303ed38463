package circlet.client.api.impl

import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProfileService
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_ProfileName
import circlet.platform.api.Ref
import circlet.platform.client.ApiDecorator
import circlet.platform.client.ApiService
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

fun circlet.platform.client.ClientApi.profiles(): ProfileService = ProfileServiceProxy(service, decorator)

private class ProfileServiceProxy(val __service: ApiService, val __decorator: ApiDecorator) : ProfileService {
    override suspend fun profile(profile: ProfileIdentifier): Ref<TD_MemberProfile> = __decorator.decorateApiCall {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            "profile".putValue { value { jsonify_ProfileIdentifier(profile, this) } }
        })
        __service.makeCallNotNull("ProfileService", "profile", _payload, true) { json, _ ->
            __service.records.put(parse_TD_MemberProfile(json))
        }
    }
}

fun jsonify_ProfileIdentifier(value: ProfileIdentifier, builder: JsonBuilderContext) = with(builder) {
    when (value) {
        is ProfileIdentifier.Id -> {
            put("className", "ProfileIdentifier.Id")
            put("id", value.id)
        }
        is ProfileIdentifier.Username -> {
            put("className", "ProfileIdentifier.Username")
            put("username", value.username)
        }
    }
}

private fun parse_TD_MemberProfile(json: JsonElement) = json["name"].let { name ->
    TD_MemberProfile(json["id"].asText(), json["username"].asText(), TD_ProfileName(name["firstName"].asText(), name["lastName"].asText()))
}
