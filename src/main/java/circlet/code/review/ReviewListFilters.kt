package circlet.code.review

import circlet.client.api.PR_Project
import circlet.client.api.TD_MemberProfile
import circlet.code.api.CodeReviewStateFilter
import circlet.code.api.ReviewType
import circlet.common.ListFilters
import circlet.platform.api.KotlinXDate
import circlet.platform.api.Ref
import circlet.platform.api.getInternal
import circlet.platform.client.resolve
import runtime.routing.LocationParameters
import runtime.routing.locationParameters

/**
 * Every field defaults to null or empty text, so ReviewListFilters() sets no filter value at all.
 */
data class ReviewListFilters(
    val project: Ref<PR_Project>? = null,
    val state: CodeReviewStateFilter? = null,
    val text: String = "",
    val author: TD_MemberProfile? = null,
    val reviewer: TD_MemberProfile? = null,
    val participant: TD_MemberProfile? = null,
    val createdFrom: KotlinXDate? = null,
    val createdTo: KotlinXDate? = null,
    val repository: String? = null,
    val type: ReviewType? = null,
    val deployment: String? = null
) : ListFilters {
    /**
     * Members are written by username and the project by its resolved key, not by their object
     * references.
     */
    override fun toParameters(): LocationParameters {
        return locationParameters {
            put("project", project?.resolve()?.key?.key)
            put("state", state?.urlValue)
            // Empty search text is passed as null, so it is treated the same as no text.
            put("text", text.takeIf(String::isNotEmpty))
            put("author", author?.username)
            put("reviewer", reviewer?.username)
            put("participant", participant?.username)
            put("createdFrom", createdFrom?.getInternal())
            put("createdTo", createdTo?.getInternal())
            put("repository", repository)
            put("type", type?.urlValue)
            put("deployment", deployment)
        }
    }
}
