/*
 * Deprecated payload that pairs merge request files with the code discussions anchored in them.
 * The code issues list is optional and defaults to null, and that property is gated by the
 * CodeIssues flag.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

import platform.common.ApiFlagAnnotation

@ApiSerializable
@Deprecated("Deprecated since 2023-01. Use either getMergeRequestStatusV2 or getMergeRequestFilesV2 API method")
public class DiscussionEventWithDiscussion(
    override val payload: MergeRequestFiles,
    override val discussions: List<PropagatedCodeDiscussion>,
    @property:ApiFlagAnnotation(CodeReviewService.Flags.CodeIssues::class)
    public val codeIssues: List<PropagatedCodeIssue>? = null
) : WithAnchors<MergeRequestFiles>
