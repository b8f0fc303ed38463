package circlet.platform.workspaces

import circlet.platform.api.ClientSupportFlag
import circlet.platform.api.oauth.OpenSet

/** What a client signs in to: the [server], the [scope] it asks for, and the [featureFlags] it supports. */
class WorkspaceConfiguration(val server: String, val scope: String, val featureFlags: OpenSet<ClientSupportFlag>)
