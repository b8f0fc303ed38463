package circlet.code.chat

import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.CodeReviewRecord
import circlet.code.api.CodeReviewUnboundDiscussionRecord
import circlet.m2.channel.ChatMessagesContainer
import circlet.m2.jumper.JumperProvider
import circlet.platform.api.Ref
import circlet.platform.client.ClientArena
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import runtime.reactive.LoadingValue
import runtime.reactive.Property
import runtime.reactive.derived
import runtime.reactive.isLoaded

/**
 * Jumps through a review's discussions in its chat: the code discussions and the unbound review
 * discussions that pass the predicates, by id, code discussions first; counted.
 */
internal abstract class DiscussionsJumperProvider(
    override val lifetime: Lifetime,
    client: KCircletClient,
    me: String,
    codeReview: Ref<CodeReviewRecord>,
    channelId: String,
    private val codeDiscussionsArena: Property<LoadingValue<ClientArena?>>,
    private val unboundDiscussionsArena: Property<LoadingValue<ClientArena?>>,
    messagesContainer: ChatMessagesContainer
) : JumperProvider<String> {
    abstract val spaceCodeTitle: String

    abstract fun codeDiscussionPredicate(record: CodeDiscussionRecord): Boolean

    abstract fun reviewDiscussionPredicate(record: CodeReviewUnboundDiscussionRecord): Boolean

    override val hasCounter: Boolean get() = true

    /** Loaded once both arenas are. */
    override val ready: Property<LoadingValue<Any>> = derived {
        if (codeDiscussionsArena.live.isLoaded && unboundDiscussionsArena.live.isLoaded) LoadingValue.Loaded(Unit) else LoadingValue.Loading
    }

    /** The ids of the discussions that pass; null until both arenas are loaded. An absent arena adds none. */
    val discussions: Property<List<String>?> = derived {
        val code = codeDiscussionsArena.live as? LoadingValue.Loaded ?: return@derived null
        val unbound = unboundDiscussionsArena.live as? LoadingValue.Loaded ?: return@derived null
        val codeRecords = code.value?.records?.live?.values.orEmpty().filterIsInstance<CodeDiscussionRecord>()
        val unboundRecords = unbound.value?.records?.live?.values.orEmpty().filterIsInstance<CodeReviewUnboundDiscussionRecord>()
        codeRecords.filter(::codeDiscussionPredicate).map { it.id } + unboundRecords.filter(::reviewDiscussionPredicate).map { it.id }
    }

    override val items: Property<List<String>?> get() = discussions

    override val count: Property<Int> = derived { discussions.live?.size ?: 0 }

    /** All discussions can be jumped through once there is one to land on. */
    protected fun isAllDiscussionsEnabled(count: Int, discussions: List<String>): Boolean = count > 0
}
