package circlet.m2.ui

import circlet.ui.CircletFontIconTypeface

/** An icon shown next to an item. */
sealed class ChatIcon {
    /** A glyph of the icon font, in a circle or not, in its own colors or in [color]. */
    data class FontIcon(
        val icon: CircletFontIconTypeface,
        val circle: Boolean = true,
        val colored: Boolean = true,
        val color: String? = null,
    ) : ChatIcon()
}
