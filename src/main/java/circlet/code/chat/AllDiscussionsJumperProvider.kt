/*
 * Configures the shared discussion jumper to cover all discussions of a code review. Code
 * discussions pass without filtering, while unbound review discussions pass only when their
 * resolved value is non-null.
 */
package circlet.code.chat

import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.CodeReviewRecord
import circlet.code.api.CodeReviewUnboundDiscussionRecord
import circlet.m2.channel.ChatMessagesContainer
import circlet.platform.api.Ref
import circlet.platform.client.ClientArena
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import runtime.reactive.LoadingValue
import runtime.reactive.Property
import runtime.reactive.derived
import runtime.reactive.isLoaded

internal class AllDiscussionsJumperProvider(
    lifetime: Lifetime,
    client: KCircletClient,
    me: String,
    codeReview: Ref<out CodeReviewRecord>,
    channelId: String,
    codeDiscussionsArena: Property<out LoadingValue<out ClientArena?>>,
    unboundDiscussionsArena: Property<out LoadingValue<out ClientArena?>>,
    messagesContainer: ChatMessagesContainer
) : DiscussionsJumperProvider(
    lifetime,
    client,
    me,
    codeReview,
    channelId,
    codeDiscussionsArena,
    unboundDiscussionsArena,
    messagesContainer
) {
    override val title: String get() = "All discussions"

    override val spaceCodeTitle: String get() = "Discussions"

    override val entityName: String get() = "discussion"

    /**
     * Every code discussion is accepted, so none is filtered out here.
     */
    override fun codeDiscussionPredicate(record: CodeDiscussionRecord): Boolean = true

    /**
     * Any non-null resolved value passes, whatever it holds; only null is excluded.
     */
    override fun reviewDiscussionPredicate(record: CodeReviewUnboundDiscussionRecord): Boolean = record.resolved != null

    /**
     * Reads ready, discussions and count through getLive. It yields false while ready is not
     * loaded or discussions is null, and only then defers to isAllDiscussionsEnabled.
     */
    override val canBeSelected: Property<Boolean> = derived {
        if (!getLive(ready).isLoaded) return@derived false
        val loadedDiscussions = getLive(discussions) ?: return@derived false
        isAllDiscussionsEnabled(getLive(count), loadedDiscussions)
    }
}
