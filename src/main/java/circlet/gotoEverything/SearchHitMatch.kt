package circlet.gotoEverything

/** A line of a full-text hit, shown in the style of its [type]. */
class SearchHitMatch(val text: String, val type: SearchHitMatchType)

enum class SearchHitMatchType { Title, Secondary, Regular }
