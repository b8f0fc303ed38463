package circlet.m2.message

import circlet.m2.channel.ChannelItemModel
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.Property
import runtime.reactive.property

/** Gives the tags of a channel's messages; [ready] tells when its tags may be read. */
interface ChatMessageTagExtension {
    val ready: Property<Boolean> get() = property(true)

    fun Lifetimed.tags(message: Property<ChannelItemModel>): Property<List<MessageTag>>
}
