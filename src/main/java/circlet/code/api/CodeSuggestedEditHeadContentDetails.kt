/*
 * Content details for the head message of a suggested code edit. Reactions, link copying and
 * editing are always allowed, while deletion depends on whether the edit was accepted.
 */
package circlet.code.api

import circlet.client.api.M2ItemContentDetails
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
public class CodeSuggestedEditHeadContentDetails(val codeDiscussion: Ref<CodeDiscussionRecord>, val accepted: Boolean? = false) : M2ItemContentDetails {
    override fun canAddReaction(): Boolean = true

    override fun canCopyLink(): Boolean = true

    override fun canEdit(): Boolean = true

    /**
     * A null accepted value counts as not accepted, so deletion stays allowed.
     */
    override fun canDelete(): Boolean = accepted != true
}
