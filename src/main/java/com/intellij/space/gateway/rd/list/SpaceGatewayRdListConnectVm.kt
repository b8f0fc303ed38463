/*
 * Tracks whether one remote dev environment may be connected to and runs a connection to it.
 * allowedToConnect is true only while the workspace is Running, and every Disconnected state
 * carries it. connect() switches to Connecting, builds SpaceConnectionData from the current
 * workspace, its resolved project and the server, then runs SpaceConnectionFlow on the UI under a
 * new lifetime from connectionLifetimes. When the flow returns or throws, the state goes back to
 * Disconnected, with the error message on failure.
 */
package com.intellij.space.gateway.rd.list

import circlet.platform.client.resolve
import circlet.rd.api.RdWorkspaceState
import circlet.rd.api.Rd_Workspace
import circlet.workspaces.Workspace

import com.intellij.openapi.diagnostic.thisLogger
import com.intellij.space.gateway.AbstractSpaceGatewayContext
import com.intellij.space.gateway.launchOnUi
import com.intellij.space.gateway.connection.SpaceConnectionFlow
import com.intellij.space.gateway.web.flow.v2.SpaceConnectionData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.nested

import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.mutableProperty
import runtime.reactive.SequentialLifetimes
import runtime.reactive.property.map

class SpaceGatewayRdListConnectVm(
  lt: Lifetime,
  private val space: Workspace,
  private val rdWorkspace: Property<Rd_Workspace>,
  private val context: AbstractSpaceGatewayContext
) {
  /**
   * Any workspace state other than Running yields false.
   */
  private val allowedToConnect = rdWorkspace.map(lt) { it.state == RdWorkspaceState.Running }
  private val connectionLifetimes: SequentialLifetimes = SequentialLifetimes(lt)
  /**
   * Starts Disconnected with no error, using the allowance read at construction.
   */
  private val _connectionState: MutableProperty<ConnectionState> = mutableProperty(ConnectionState.Disconnected(allowedToConnect.value, null))
  val connectionStatus: Property<ConnectionState> = _connectionState
  val name: Property<String> = rdWorkspace.map(lt) { it.name }

  init {
    // Only a Disconnected state is replaced, so a state change during Connecting leaves the
    // attempt alone; the new allowance appears later because disconnect() and the catch branch
    // reread allowedToConnect.value.
    allowedToConnect.forEach(lt) {
      when (_connectionState.value) {
        is ConnectionState.Disconnected -> _connectionState.value = ConnectionState.Disconnected(it, null)
        else -> {
        }
      }
    }
  }

  fun connect() {
    // The cancel action routes through closeClient(), so cancelling ends the connection the same
    // way closing does.
    _connectionState.value = ConnectionState.Connecting({ closeClient() })
    val connectionLifetime = connectionLifetimes.next()
    // Snapshot taken at call time; later changes to rdWorkspace do not reach this attempt's
    // connection data.
    val devEnv = rdWorkspace.value

    val project = devEnv.project.resolve()

    val connectionFlow = SpaceConnectionFlow(
      connectionLifetime = connectionLifetime.nested(),
      data = SpaceConnectionData(
        devEnvId = devEnv.id,
        devEnvState = devEnv.state,
        devEnvName = devEnv.name,
        spaceProjectId = project.key.key,
        spaceProjectName = project.name,
        selfLink = space.server,
        ideBuild = devEnv.ideVersionDetails.build,
        ideProductId = devEnv.ideType.id,
        authToken = "",
        refreshToken = null,
        context = context,
        sshConnectionParams = null
      ),
      onConnected = {}
    )
    connectionLifetime.launchOnUi {
      try {
        connectionFlow.connect()
        // A connection already ended by closeClient() or by a later connect() leaves the state to them.
        if (!connectionLifetime.isTerminated) disconnect()
      }
      catch (ex: Exception) {
        thisLogger().warn("Failed to update devEnv", ex)
        // The exception message becomes the Disconnected error, so the state can show why the
        // attempt failed.
        _connectionState.value = ConnectionState.Disconnected(allowedToConnect.value, ex.message)
      }
    }
  }

  fun closeClient() {
    disconnect()
  }

  private fun disconnect() {
    // Clearing ends the current connection lifetime, which is what the isTerminated check in
    // connect() relies on.
    connectionLifetimes.clear()
    _connectionState.value = ConnectionState.Disconnected(allowedToConnect.value, null)
  }


  /**
   * Observed through connectionStatus; Connecting's progress flow defaults to the single value
   * 1.0.
   */
  sealed class ConnectionState {
    class Disconnected(val allowedToConnect: Boolean, val error: String?) : ConnectionState()
    class Connecting(val cancelAction: () -> Unit, val clientDownloadProgress: Flow<Double> = flowOf(1.0)) : ConnectionState()
    class Connected(val quitAction: () -> Unit) : ConnectionState()
  }
}
