package circlet.m2.channel

import circlet.client.api.M2ChannelContentInfo
import circlet.client.api.M2ChannelRecord
import circlet.m2.M2ChannelMode
import libraries.coroutines.extra.Lifetime
import runtime.reactive.Property
import runtime.reactive.derived

/**
 * A channel as it is shown: its [channel] record (null until loaded), the [mode] it is shown in, and its
 * loaded [messages] (a list property that is replaced when the channel is reloaded).
 */
class M2ChannelVm(
    lifetime: Lifetime,
    val channel: Property<M2ChannelRecord?>,
    val mode: M2ChannelMode,
    val messages: Property<Property<M2MessageList>>,
) {
    /** What the channel is about, from its contact. */
    val contentInfo: Property<M2ChannelContentInfo?> = lifetime.derived { channel.live?.contact?.ext }
}
