package circlet.chats

/** Opens chat channels for a jumper that leads out of the current view. */
interface ChannelsNavigator
