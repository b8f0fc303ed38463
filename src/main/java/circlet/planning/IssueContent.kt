package circlet.planning

/** The text of an issue. */
class IssueContent(val description: String?)
