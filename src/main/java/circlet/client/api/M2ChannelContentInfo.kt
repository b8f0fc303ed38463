package circlet.client.api

/** What a channel is about (a review's feed, a code discussion...), beyond plain chat. */
interface M2ChannelContentInfo
