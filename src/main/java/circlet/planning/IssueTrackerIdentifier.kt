package circlet.planning

/** Names an issue tracker. */
sealed class IssueTrackerIdentifier {
    data class Id(val id: String) : IssueTrackerIdentifier()
}
