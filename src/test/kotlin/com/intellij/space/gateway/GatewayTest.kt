package com.intellij.space.gateway

import circlet.client.api.M2ChannelRecord
import circlet.client.api.PR_Project
import circlet.client.api.ProjectKey
import circlet.common.permissions.ViewIssues
import circlet.platform.api.KDateTime
import circlet.platform.api.Ref
import circlet.platform.api.oauth.OAuthTokenResponse
import circlet.platform.client.RecordStore
import circlet.platform.workspaces.WorkspaceConfiguration
import circlet.rd.api.*
import circlet.workspaces.Workspace
import circlet.workspaces.WorkspacePermissions
import com.intellij.ide.BrowserUtil
import com.intellij.space.auth.AbstractSpaceOAuthRequest
import com.intellij.space.auth.SpaceGatewayOAuthService
import com.intellij.space.components.SpaceWorkspaceComponent
import com.intellij.space.gateway.auth.AuthException
import com.intellij.space.gateway.auth.SpaceGatewayAuthRights
import com.intellij.space.gateway.auth.SpaceGatewayOAuthCallbackHandler
import com.intellij.space.gateway.auth.SpaceGatewayOAuthRedirectHandler
import com.intellij.space.gateway.auth.spaceGatewayClientConfig
import com.intellij.space.gateway.connection.SpaceAuthWithCode
import com.intellij.space.gateway.rd.list.SpaceGatewayRdListConnectVm
import com.intellij.space.gateway.rd.list.SpaceGatewayRdListConnectVm.ConnectionState
import com.intellij.space.settings.SpaceSettings
import com.intellij.collaboration.auth.OAuthCallbackHandlerBase.AcceptCodeHandleResult
import com.intellij.openapi.application.EDT
import com.jetbrains.gateway.api.ConnectionRequestor
import com.jetbrains.gateway.api.openLink
import com.jetbrains.gateway.thinClientLink.LinkedClientManager
import io.netty.handler.codec.http.QueryStringDecoder
import java.net.ConnectException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import libraries.coroutines.extra.LifetimeSource
import runtime.net.Network
import runtime.reactive.mutableProperty
import server.TeamServer
import kotlin.test.*

class GatewayTest {
  // One server instance; each test registers it under its own addresses with `Network.serve`.
  private val server = TeamServer()
  private val component = SpaceGatewayWorkspaceComponent.instance
  // Hands the code sign-in and the connect view model the same component that browser sign-ins
  // use, so all of them see one workspace.
  private val context = object : AbstractSpaceGatewayContext() {
    override fun workspaceComponent() = component
  }
  private val redirect = SpaceGatewayOAuthRedirectHandler()

  /** Starts [signIn] in the background and gives the link the browser was sent back to. */
  private fun <T> browserSignIn(signIn: suspend () -> T) =
    CoroutineScope(Dispatchers.Default).async { signIn() } to BrowserUtil.handedOver.poll(5, TimeUnit.SECONDS)!!

  // Polls [condition] every 5 ms and fails with "timed out" once 5 seconds pass without it
  // holding.
  private fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) check(System.currentTimeMillis() < end) { "timed out" }.also { Thread.sleep(5) }
  }

  @Test
  fun `the app service signs in by browser through the spaceAuth redirect with the launcher's client, rights and settings`() {
    Network.serve("https://team.example", server)
    assertSame(component, SpaceGatewayWorkspaceComponent.instance)
    val (signIn, link) = browserSignIn { component.signInWithBrowser("team.example/") }
    // The redirect has the gateway scheme, so the browser does not load it and hands it over
    // instead, which is where `browserSignIn` found it.
    assertTrue(link.startsWith("gateway://spaceAuth/callback?code="), link)

    // The link's key is `spaceAuth` and its rest is `/callback?code=…`. `blockingGet` throws if
    // the handler fails within 5 seconds.
    openLink(link, listOf(redirect))!!.blockingGet(5000)
    assertIs<OAuthTokenResponse.Success>(runBlocking { signIn.await() })
    val workspace = component.workspace.value!!
    assertEquals("https://team.example" to "https://team.example", workspace.server to SpaceSettings.getInstance().server)
    // The workspace gets every required right and nothing more; `ViewIssues` is a right the
    // plug-in does not ask for.
    assertTrue(SpaceGatewayAuthRights.REQUIRED_RIGHTS.all { workspace.permissions.isExistingPermission(it).value })
    assertFalse(workspace.permissions.isExistingPermission(ViewIssues).value)
  }

  @Test
  fun `the redirect handler leaves other keys and fails on a malformed query, an unknown state and a refused code`() {
    Network.serve("https://refuse.example", server)
    // A key the handler does not know gives null, which leaves the link to other handlers.
    assertNull(redirect.tryConnect("otherAuth", "/callback?code=1&state=1", ConnectionRequestor.Local))
    // Uses the key in capitals and still reaches the handler. The returned value is the handler's
    // own error, unwrapped from the `ExecutionException`.
    fun failure(rest: String) =
      assertFailsWith<ExecutionException> { redirect.tryConnect("SPACEAUTH", rest, ConnectionRequestor.Local)!!.blockingGet(5000) }.cause!!
    // `%zz` is not a valid percent escape, so decoding the query fails.
    assertIs<IllegalArgumentException>(failure("/callback?code=%zz&state=1"))
    assertEquals("No sign-in waits for state nobody", failure("/callback?code=1&state=nobody").message)

    val (signIn, link) = browserSignIn { component.signInWithBrowser("https://refuse.example") }
    // Keeps the real state but replaces the code, so the waiting sign-in is found and only the
    // server's token exchange refuses.
    val forged = link.replace(Regex("code=[^&]+"), "code=forged")
    assertEquals("The code is unknown, used or issued to another client", failure(forged.substringAfter("spaceAuth")).message)
    assertIs<OAuthTokenResponse.Error>(runBlocking { signIn.await() })
    // A refused sign-in does not switch the workspace to that server.
    assertNotEquals("https://refuse.example", component.workspace.value?.server)
  }

  @Test
  fun `the callback page names the plug-in's server and says whether access was accepted`() = runBlocking {
    Network.serve("https://page.example", server)
    val handler = SpaceGatewayOAuthCallbackHandler()
    val (_, link) = browserSignIn { component.signInWithBrowser("https://page.example") }
    // The path and parameters of the link are what the built-in server's callback would receive.
    val accepted = handler.process(QueryStringDecoder(link)) as AcceptCodeHandleResult.Page
    assertEquals("<html><body><h1>https://page.example</h1><p>Access was accepted. You can close this page.</p></body></html>", accepted.html)

    // From now on the shared server refuses access, including for any later sign-in on it.
    server.oauth.accepts = false
    // A request made directly through the OAuth service, not through the component. The check
    // below expects its page to have an empty heading.
    val other = object : AbstractSpaceOAuthRequest(
      WorkspaceConfiguration("https://page.example", "ViewProfile", SpaceWorkspaceComponent.FEATURE_FLAGS), spaceGatewayClientConfig
    ) {}
    val (refusal, refused) = browserSignIn { SpaceGatewayOAuthService.getInstance().authorize(other) }
    val page = handler.process(QueryStringDecoder(refused)) as AcceptCodeHandleResult.Page
    assertTrue("<h1></h1><p>Access was not accepted." in page.html, page.html)
    assertEquals("access_denied", (refusal.await() as OAuthTokenResponse.Error).description)
  }

  @Test
  fun `signing in with a code reuses a live workspace on the same server and tells refusals from other failures`() = runBlocking {
    Network.serve("https://code.example", server)
    Network.serve("https://other.example", server)
    val logged = mutableListOf<LogRecord>()
    // Collects what `SpaceAuthWithCode` logs, so refusals and connection failures can be told
    // apart.
    Logger.getLogger(SpaceAuthWithCode::class.java.name).addHandler(object : Handler() {
      override fun publish(record: LogRecord) { logged += record }
      override fun flush() {}
      override fun close() {}
    })
    val code = server.oauth.issueCode(spaceGatewayClientConfig.clientId, "ViewProfile VcsRead")
    val workspace = SpaceAuthWithCode.authorize("https://code.example", code, context)
    assertEquals("https://code.example", workspace.server)
    // The same code at the same server, written differently, gives back the live workspace, so the
    // code is not exchanged a second time.
    assertSame(workspace, SpaceAuthWithCode.authorize("code.example/", code, context))

    // The code was already used at code.example, so the other server's exchange is refused. A
    // refusal is an `AuthException` and is not logged.
    val refused = assertFailsWith<AuthException> { SpaceAuthWithCode.authorize("https://other.example", code, context) }
    assertEquals("The code is unknown, used or issued to another client", refused.message)
    assertTrue(logged.isEmpty())
    // Nothing answers at this address, so the connection fails. That failure is rethrown and
    // logged exactly once.
    assertFailsWith<ConnectException> { SpaceAuthWithCode.authorize("https://nowhere.example", "c", context) }
    assertIs<ConnectException>(logged.single().thrown)
    // Neither failure replaced the workspace signed in first.
    assertSame(workspace, component.workspace.value)
  }

  @Test
  fun `a dev environment connects through the thin client while running and fails with the server's reason when stopped`() {
    Network.serve("https://rd.example", server)
    val store = RecordStore()
    val devEnv = Rd_Workspace(
      "w1", false, IdeType("IU"), "feature", RdWorkspaceState.Running, null, store.put(PR_Project("p1", ProjectKey("MOBILE"), "Mobile")),
      7, "ext-7", RdWorkspaceVcsData(), null, null, RdWorkspaceResources(), null, "user:1", KDateTime(), KDateTime(), "task-1",
      Ref<M2ChannelRecord>("c1", "M2ChannelRecord", store), Ref<RdHealth>("h1", "RdHealth", store), null,
      WorkspaceIdeVersionDetails("233.1"), null, null, null, null, RdWorkspaceDevContainerImage(), null, null, null
    )
    server.devEnvironments.workspaces["w1"] = devEnv
    // A mutable property, so the view model sees the state change to Stopped later on.
    val rdWorkspace = mutableProperty(devEnv)
    val vm = SpaceGatewayRdListConnectVm(LifetimeSource(), Workspace(WorkspacePermissions(emptySet()), "https://rd.example"), rdWorkspace, context)
    assertEquals("feature", vm.name.value)
    assertTrue((vm.connectionStatus.value as ConnectionState.Disconnected).allowedToConnect)

    vm.connect()
    assertIs<ConnectionState.Connecting>(vm.connectionStatus.value)
    waitFor { LinkedClientManager.clients.any { it.title == "feature" && it.joinLink == "tcp://ext-7:5990#ide=IU" } }
    // Closing the client ends the connection and leaves `Disconnected` with no error.
    vm.closeClient()
    waitFor { LinkedClientManager.clients.isEmpty() }
    assertNull((vm.connectionStatus.value as ConnectionState.Disconnected).error)

    // connecting again right after closing: the closed connection's end leaves the new one open
    vm.connect()
    waitFor { LinkedClientManager.clients.size == 1 }
    // The UI thread runs its work in order, so this returns only after the work queued by
    // `connect` has run.
    runBlocking(Dispatchers.EDT) {}
    vm.closeClient()
    // Connecting at once after closing: the end of the closed connection must not close the new
    // window or reset its state.
    vm.connect()
    waitFor { LinkedClientManager.clients.size == 1 }
    assertIs<ConnectionState.Connecting>(vm.connectionStatus.value)
    vm.closeClient()
    waitFor { LinkedClientManager.clients.isEmpty() }

    rdWorkspace.value = devEnv.copy(state = RdWorkspaceState.Stopped)
    // The server must also see Stopped, since the error reason comes from it.
    server.devEnvironments.workspaces["w1"] = rdWorkspace.value
    // A stopped dev environment is shown as not allowed to connect.
    assertFalse((vm.connectionStatus.value as ConnectionState.Disconnected).allowedToConnect)
    // Connecting anyway ends in `Disconnected`, carrying the server's reason as the error.
    vm.connect()
    waitFor { (vm.connectionStatus.value as? ConnectionState.Disconnected)?.error == "Dev environment feature is not running" }
  }
}
