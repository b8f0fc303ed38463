package circlet.platform.api

/** A point in time as the API carries it. */
class KDateTime
