package circlet.client.api

/** A hit of a full-text search: the entity's [key] and [title], the search [score] and the matched [snippets]. */
class EntityHit(
    val key: String,
    val title: String,
    val score: Double,
    val snippets: List<EntityHitSnippet>,
)

/** A matched part of the entity's property [propertyName]. */
class EntityHitSnippet(val propertyName: String, val snippet: String)
