package circlet.code.api

import circlet.client.api.M2ChannelRecord
import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A discussion on code, held in its own [channel]; [rootMessageDeleted] tells whether its first message is gone.
 * [resolved] once settled, [hasSuggestedEdit] when it proposes a code change, [pending] while it is the
 * current user's unpublished draft, [unread] while the current user has not read all of it.
 */
@ApiSerializable
data class CodeDiscussionRecord(
    override val id: String,
    val channel: Ref<M2ChannelRecord>,
    val rootMessageDeleted: Boolean? = null,
    val resolved: Boolean = false,
    val hasSuggestedEdit: Boolean = false,
    val pending: Boolean = false,
    val unread: Boolean = false,
    override val archived: Boolean = false,
    override val temporaryId: String? = null,
    override val arenaId: String? = null,
) : ARecord
