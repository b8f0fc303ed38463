package circlet.ui

/** The glyphs of the app's icon font. */
enum class CircletFontIconTypeface {
    ISSUE_LINE,
    MAVEN_SMALL,
    CONTAINER_SMALL,
    PACKAGE_SMALL,
    MERGE_REQUEST_SMALL,
    CODE_REVIEW_OUTLINE_SMALL,
    REPO_SMALL,
    FILE_SMALL,
    BRANCH_SMALL,
    COMMIT_SMALL,
}
