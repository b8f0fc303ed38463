package circlet.gotoEverything

import circlet.m2.ui.ChatIcon
import runtime.batchSource.SectionModel
import runtime.routing.Location

/** An item of the goto list: what it shows, what it opens ([details], [index]) and its rank. */
class GotoItem(
    val itemKey: String,
    val weight: Int,
    val title: String,
    val details: Any,
    val icon: ChatIcon?,
    val mainTextDetails: String? = null,
    val mainTasks: List<String> = emptyList(),
    val favorite: Boolean = false,
    val primaryActionText: String? = null,
    val secondaryActionText: String? = null,
    val section: SectionModel,
    val index: Location? = null,
)
