package circlet.platform.api

/** A record kept in an arena: the server's unit of data that a [Ref] names. */
interface ARecord {
    val id: String
    val arenaId: String?
    val temporaryId: String?
    val archived: Boolean
}
