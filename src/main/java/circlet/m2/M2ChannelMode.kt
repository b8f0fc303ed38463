package circlet.m2

/** How a channel is shown: as a plain chat, or as the thread of a code discussion. */
sealed class M2ChannelMode {
    object Chat : M2ChannelMode()
    object CodeDiscussion : M2ChannelMode()
}
