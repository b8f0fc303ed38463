package circlet.advancedSearch

import circlet.gotoEverything.FTSItem
import circlet.gotoEverything.FTSItemIcon
import circlet.gotoEverything.GotoItem
import runtime.batchSource.SectionModel
import runtime.matchers.PatternMatcher

/** Presents one search hit: its title and icon, its weight for a query, and its items in the result lists. */
interface AdvancedSearchItemMapper {
    val title: String
    val icon: FTSItemIcon

    fun weight(matcher: PatternMatcher): Int

    /** The hit in the full-text result list; null for hits that are only offered in goto. */
    fun searchItem(weight: Int, matcher: PatternMatcher): FTSItem? = null

    fun gotoItem(weight: Int, matcher: PatternMatcher, section: SectionModel): GotoItem
}
