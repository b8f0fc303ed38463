package circlet.code.api

/** The kind of a review, as a review list filters by it; [urlValue] is its form in a URL. */
enum class ReviewType(val urlValue: String) {
    MergeRequest("merge-request"),
    CommitSet("commit-set");

    companion object {
        /** The type whose URL form is [value]; null for none. */
        fun fromUrl(value: String): ReviewType? = entries.find { it.urlValue == value }
    }
}
