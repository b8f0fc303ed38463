package circlet.client.api

import circlet.platform.api.RefResolver

/** The details of a chat message with special content, and what may be done with the message. */
interface M2ItemContentDetails {
    fun canAddReaction(): Boolean = true

    fun canCopyLink(): Boolean = false

    fun canEdit(): Boolean = false

    fun canDelete(): Boolean = false

    fun isCompact(): Boolean = false

    /** The thread the message opens, found through [resolver]; null when it opens none. */
    fun customThread(resolver: RefResolver?): CustomThread? = null
}
