package circlet.client.api

import circlet.platform.api.Ref

/** A thread that a message opens in [channel], shown under [name]; closed when [isOpen] is false. */
data class CustomThread(val channel: Ref<M2ChannelRecord>, val isOpen: Boolean, val name: String)
