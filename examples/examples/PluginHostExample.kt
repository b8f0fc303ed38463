/*
 * Runs an in-process team server with one project, one member and one running dev environment, and
 * serves it on the runtime Network. It then signs in: the workspace component's browser sign-in
 * runs on a background dispatcher while the main coroutine takes the link handed to the browser
 * and opens it with the OAuth redirect handler. Once signed in, a connect view model is built for
 * the environment under a LifetimeSource, and its state changes are printed. It connects, waits
 * for a thin client, closes it, waits for Disconnected and ends the lifetime.
 */
package examples

import circlet.client.api.M2ChannelRecord
import circlet.client.api.PR_Project
import circlet.client.api.ProjectKey
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_ProfileName
import circlet.platform.api.KDateTime
import circlet.platform.api.Ref
import circlet.platform.client.RecordStore
import circlet.rd.api.*
import com.intellij.ide.BrowserUtil
import com.intellij.space.gateway.AbstractSpaceGatewayContext
import com.intellij.space.gateway.SpaceGatewayWorkspaceComponent
import com.intellij.space.gateway.auth.SpaceGatewayOAuthRedirectHandler
import com.intellij.space.gateway.rd.list.SpaceGatewayRdListConnectVm
import com.intellij.space.gateway.rd.list.SpaceGatewayRdListConnectVm.ConnectionState
import com.jetbrains.gateway.api.openLink
import com.jetbrains.gateway.thinClientLink.LinkedClientManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import libraries.coroutines.extra.LifetimeSource
import runtime.net.Network
import runtime.reactive.property
import server.TeamServer

/** The launcher's part: signs the plug-in in through the browser's redirect, then connects to a dev environment. */
fun main() = runBlocking {
    // The team server, with a project, a member and a running dev environment.
    val server = TeamServer()
    // Only issues the refs that the workspace record below holds.
    val records = RecordStore()
    val project = PR_Project("p1", ProjectKey("MOBILE"), "Mobile").also { server.projects[it.id] = it }
    server.profiles.members["m1"] = TD_MemberProfile("m1", "ann", TD_ProfileName("Ann", "Lee"))
    // Stored under its id w1 with state Running; its owner string carries the member id m1.
    val devEnv = Rd_Workspace(
        "w1", false, IdeType("IU"), "mobile-feature", RdWorkspaceState.Running, null, records.put(project),
        7, "ext-7", RdWorkspaceVcsData(), null, null, RdWorkspaceResources(), null, "user:m1", KDateTime(), KDateTime(), "task-1",
        Ref<M2ChannelRecord>("c1", "M2ChannelRecord", records), Ref<RdHealth>("h1", "RdHealth", records), null,
        WorkspaceIdeVersionDetails("233.1"), null, null, null, null, RdWorkspaceDevContainerImage(), null, null, null
    ).also { server.devEnvironments.workspaces[it.id] = it }
    // This must come before sign-in, which names the same host.
    Network.serve("https://team.example", server)

    // Sign-in: the plug-in opens the browser; the launcher is opened with the spaceAuth link the browser is sent back to.
    val component = SpaceGatewayWorkspaceComponent.instance
    // take() below blocks this thread, so sign-in has to run on another dispatcher to make
    // progress.
    val signIn = async(Dispatchers.Default) { component.signInWithBrowser("team.example") }
    val link = BrowserUtil.handedOver.take()
    println("launcher opened with $link")
    // openLink may return null, and !! throws then.
    openLink(link, listOf(SpaceGatewayOAuthRedirectHandler()))!!.blockingGet(5000)
    // The !! throws if sign-in left no workspace value.
    println("sign-in: ${signIn.await()::class.simpleName}, signed in to ${component.workspace.value!!.server}")

    // Connecting to the dev environment.
    val context = object : AbstractSpaceGatewayContext() {
        override fun workspaceComponent() = component
    }
    // Owns the state subscription; terminating it at the end stops the printing.
    val lifetime = LifetimeSource()
    val vm = SpaceGatewayRdListConnectVm(lifetime, component.workspace.value!!, property(devEnv), context)
    vm.connectionStatus.forEach(lifetime) { state ->
        println("${vm.name.value}: " + when (state) {
            is ConnectionState.Disconnected -> "disconnected (may connect: ${state.allowedToConnect}, error: ${state.error})"
            is ConnectionState.Connecting -> "connecting"
            is ConnectionState.Connected -> "connected"
        })
    }
    vm.connect()
    // Polls every 10 with no upper bound until a thin client registers.
    while (LinkedClientManager.clients.isEmpty()) Thread.sleep(10)
    LinkedClientManager.clients.forEach { println("thin client '${it.title}' joined ${it.joinLink}") }
    vm.closeClient()
    // Waits the same way until closing has taken the state back to Disconnected.
    while (vm.connectionStatus.value !is ConnectionState.Disconnected) Thread.sleep(10)
    lifetime.terminate()
}
