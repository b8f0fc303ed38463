/*
 * Marks message content details as compact. Every implementer reports isCompact as true unless it
 * overrides it, and the type is gated by the ReviewCompactMessages flag.
 */
package circlet.code.api

import circlet.client.api.M2ItemContentDetails
import circlet.platform.api.serialization.ApiSerializable

import platform.common.ApiFlagAnnotation

@ApiSerializable
@ApiFlagAnnotation(CodeReviewService.Flags.ReviewCompactMessages::class)
interface CompactFeedEvent : M2ItemContentDetails {
    override fun isCompact(): Boolean = true
}
