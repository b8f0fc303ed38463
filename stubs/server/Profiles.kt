// Stand-in for the team server's member-profile service (ProfileService): keeps the member profiles
// in memory and answers from them.
package server

import circlet.client.api.TD_MemberProfile
import runtime.json.JsonElement
import runtime.json.jsonObjectNode

class Profiles : ServerService {
    /** The member profiles, by id. */
    val members = mutableMapOf<String, TD_MemberProfile>()

    override fun answer(method: String, payload: JsonElement): JsonElement? = when (method) {
        "profile" -> profile(payload["profile"]).let { profile ->
            jsonObjectNode {
                put("id", profile.id)
                put("username", profile.username)
                "name".putValue {
                    value {
                        put("firstName", profile.name.firstName)
                        put("lastName", profile.name.lastName)
                    }
                }
            }
        }
        else -> throw IllegalArgumentException("No method ProfileService.$method")
    }

    /** The profile that a written ProfileIdentifier names. */
    private fun profile(identifier: JsonElement): TD_MemberProfile = when (identifier["className"].asText()) {
        "ProfileIdentifier.Id" -> members[identifier["id"].asText()]
        else -> members.values.find { it.username == identifier["username"]?.asText() }
    } ?: throw NoSuchElementException("No member profile $identifier")
}
