package circlet.planning

/** The details of a chat message telling of a change to an issue. */
interface IssueChangedM2Details
