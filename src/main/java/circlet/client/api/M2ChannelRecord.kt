package circlet.client.api

import circlet.client.api.chat.ChatContactRecord

/** A chat channel, as a record that others refer to; [contact] is how it shows in the contact list. */
class M2ChannelRecord(val contact: ChatContactRecord)
