package com.intellij.space.gateway.connection

import circlet.platform.client.ApiService
import circlet.platform.client.KCircletClient
import circlet.rd.api.impl.rdWorkspaces
import com.intellij.space.gateway.web.flow.v2.SpaceConnectionData
import com.jetbrains.gateway.thinClientLink.LinkedClientManager
import libraries.coroutines.extra.Lifetime
import runtime.net.Network

/** Connects a thin client to the dev environment of [data] for [connectionLifetime]. */
class SpaceConnectionFlow(
  private val connectionLifetime: Lifetime,
  private val data: SpaceConnectionData,
  private val onConnected: () -> Unit
) {
  /** Asks the server for the dev environment's join link, opens a thin client on it, and returns once it closes. */
  suspend fun connect() {
    val client = KCircletClient(ApiService(Network.connect(data.selfLink)))
    val joinLink = client.api.rdWorkspaces().joinLink(data.devEnvId)
    val thinClient = LinkedClientManager.startNewClient(connectionLifetime, joinLink, data.devEnvName)
    onConnected()
    thinClient.awaitClosed()
  }
}
