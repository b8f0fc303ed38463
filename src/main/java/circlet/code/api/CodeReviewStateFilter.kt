package circlet.code.api

/** Which reviews a review list shows by their state; [urlValue] is its form in a URL. */
enum class CodeReviewStateFilter(val urlValue: String) {
    Opened("opened"),
    NeedsReview("needs-review"),
    RequiresAuthorAttention("requires-author-attention");

    companion object {
        /** The filter whose URL form is [value]; null for none. */
        fun fromUrl(value: String): CodeReviewStateFilter? = entries.find { it.urlValue == value }
    }
}
