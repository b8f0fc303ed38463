package circlet.code.api

import circlet.client.api.ProjectKey
import circlet.client.api.TD_MemberProfile
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/** A review of the changes of a source branch against a target branch, one pair for each repository. */
@ApiSerializable
data class MergeRequestRecord(
    override val id: String,
    override val project: ProjectKey,
    override val number: Int,
    override val key: String,
    override val title: String,
    override val createdBy: Ref<TD_MemberProfile>?,
    val branchPairs: List<MergeRequestBranchPair>,
    override val archived: Boolean = false,
    override val temporaryId: String? = null,
    override val arenaId: String? = null,
) : CodeReviewRecord

/** The merge request's branch pair. */
fun MergeRequestRecord.getBranchPair(): MergeRequestBranchPair = branchPairs.first()
