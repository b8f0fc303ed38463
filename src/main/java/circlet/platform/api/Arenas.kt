package circlet.platform.api

/** A kind of arena: the server keeps records in arenas, one of a kind for each key. */
abstract class ArenaKind(val name: String)

/** The id of the [arena] arena kept for [key]. */
fun id(arena: ArenaKind, key: String): String = "${arena.name}:$key"
