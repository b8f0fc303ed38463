package circlet.m2.message

import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the registered makers of message tag extensions. */
class ChatMessageTagEP {
    private val registered = CopyOnWriteArrayList<(ChatChannelItemTagExtensionContext) -> ChatMessageTagExtension>()

    fun register(factory: (ChatChannelItemTagExtensionContext) -> ChatMessageTagExtension) {
        registered.add(factory)
    }

    /** The extensions of each registered maker, in registration order, made for [context]. */
    fun extensions(context: ChatChannelItemTagExtensionContext): List<ChatMessageTagExtension> = registered.map { it(context) }
}

val chatMessageTagEP = ChatMessageTagEP()
