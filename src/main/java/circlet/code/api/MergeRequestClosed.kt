/*
 * Compact feed event for a closed merge request; isMerged separates merging from plain closing,
 * and each branch has its own deletion flag.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

import platform.common.ApiFlagAnnotation

@ApiSerializable
@ApiFlagAnnotation(cls = CodeReviewService.Flags.ReviewCompactMessages::class)
public data class MergeRequestClosed(
    val isMerged: Boolean,
    val sourceBranch: String,
    val sourceBranchDeleted: Boolean,
    val targetBranch: String,
    val targetBranchDeleted: Boolean
) : CompactFeedEvent
