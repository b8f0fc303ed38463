package circlet.code.review.discussions

/** What a marking over code lines shows. */
enum class CodeLineOverlayType {
    AiInspection,
    CodeAnalysisInspection
}
