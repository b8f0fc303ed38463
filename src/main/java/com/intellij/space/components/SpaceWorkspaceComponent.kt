package com.intellij.space.components

import circlet.platform.api.ClientSupportFlag
import circlet.platform.api.oauth.OpenSet

object SpaceWorkspaceComponent {
  /** The client features the plug-ins support: every one the server offers. */
  val FEATURE_FLAGS: OpenSet<ClientSupportFlag> = OpenSet(emptySet(), all = true)

  /** [url] as a server address: `https://` added when it names no scheme, trailing slashes dropped. */
  fun normalizeUrl(url: String): String {
    val trimmed = url.trim().trimEnd('/')
    return if ("://" in trimmed) trimmed else "https://$trimmed"
  }
}
