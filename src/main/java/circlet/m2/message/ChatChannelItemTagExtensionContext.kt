package circlet.m2.message

import circlet.m2.channel.M2ChannelVm
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime

/** Where tag extensions are made: the [workspace], the [channel] shown (null for none) and its [lifetime]. */
class ChatChannelItemTagExtensionContext(val lifetime: Lifetime, val workspace: Workspace, val channel: M2ChannelVm?)
