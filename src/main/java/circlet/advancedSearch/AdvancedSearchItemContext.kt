package circlet.advancedSearch

import circlet.client.api.EntityHit

/** What a mapper is built from besides the hit's details: the [hit] itself. */
class AdvancedSearchItemContext(val hit: EntityHit)
