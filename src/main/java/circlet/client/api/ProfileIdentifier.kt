package circlet.client.api

/** Names a member profile. */
sealed class ProfileIdentifier {
    data class Id(val id: String) : ProfileIdentifier()
    data class Username(val username: String) : ProfileIdentifier()
}
