package circlet.platform.api.oauth

/** A set of [elements] that, when [all] is true, also stands for every value it does not name. */
class OpenSet<T>(val elements: Set<T>, val all: Boolean)
