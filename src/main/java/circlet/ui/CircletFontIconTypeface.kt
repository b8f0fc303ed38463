package circlet.ui

/** The glyphs of the app's icon font. */
enum class CircletFontIconTypeface {
    ISSUE_LINE,
    MAVEN_SMALL,
    CONTAINER_SMALL,
    PACKAGE_SMALL,
}
