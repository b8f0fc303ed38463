package circlet.client.api

/** A chat channel, as a record that others refer to. */
class M2ChannelRecord
