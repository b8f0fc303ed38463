/*
 * Serializable compact feed event that reports a change to a review's commits. It carries the
 * change type, flags for an initial change and a force push, and the list of affected commits. The
 * event and its nested commit record sit behind the same compact-messages flag, so the nested type
 * is exposed only where the event is.
 */
package circlet.code.api

import circlet.client.api.PR_Project
import circlet.client.api.TD_MemberProfile
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

import platform.common.ApiFlagAnnotation

@ApiSerializable
@ApiFlagAnnotation(CodeReviewService.Flags.ReviewCompactMessages::class)
data class ReviewCommitsChanged(val changeType: ReviewRevisionsChangedType,
                                val initial : Boolean,
                                val forcePush: Boolean,
                                val commits: List<Commit>) : CompactFeedEvent {
    /**
     * Entry for one commit. The project and commit id are required, while the repository, author
     * reference and author name may be null. The author email is always present, so an author can
     * be known by email alone.
     */
    @ApiSerializable
    @ApiFlagAnnotation(CodeReviewService.Flags.ReviewCompactMessages::class)
    data class Commit(val project: Ref<PR_Project>,
                      val repository: String?,
                      val commitId: String,
                      val commitDate: Long,
                      val author: Ref<TD_MemberProfile>?,
                      val authorName: String?,
                      val authorEmail: String,
                      val message: String)
}
