package circlet.client.api

/** Names an issue. */
sealed class IssueIdentifier {
    data class Id(val id: String) : IssueIdentifier()
}
