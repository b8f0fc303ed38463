/*
 * Base for feed events shown as message content. Every implementer allows reactions and link
 * copying unless it overrides these defaults.
 */
package circlet.code.api

import circlet.client.api.M2ItemContentDetails
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
public interface FeedEvent : M2ItemContentDetails {
    override fun canAddReaction(): Boolean = true

    override fun canCopyLink(): Boolean = true
}
