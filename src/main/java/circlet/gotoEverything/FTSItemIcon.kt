package circlet.gotoEverything

import circlet.m2.ui.ChatIcon
import circlet.ui.CircletFontIconTypeface

/** A search hit's icon: a font [icon] (round or not) or an [avatar]. */
class FTSItemIcon(
    val icon: CircletFontIconTypeface? = null,
    val round: Boolean = true,
    val avatar: ChatIcon? = null,
)
