/*
 * Serializable compact feed event, behind the compact-messages flag, that gives a reviewer's new
 * state along with current and previous acceptance, sticky-approval status and whether only owned
 * files are reviewed.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

import platform.common.ApiFlagAnnotation

@ApiSerializable
@ApiFlagAnnotation(CodeReviewService.Flags.ReviewCompactMessages::class)
data class ReviewCompletionStateChanged(val state: ReviewerState,
                                        val isAccepted: Boolean,
                                        val isAcceptedBefore: Boolean,
                                        val isApproveSticky: Boolean,
                                        val reviewOnlyOwnedFiles: Boolean) : CompactFeedEvent
