package circlet.gotoEverything

import runtime.routing.Location

/** A hit in the full-text result list. */
class FTSItem(
    val entityHitKey: String,
    val weight: Int,
    val originalScore: Double,
    val icon: FTSItemIcon,
    val location: Location,
    val matches: List<SearchHitMatch>,
)
