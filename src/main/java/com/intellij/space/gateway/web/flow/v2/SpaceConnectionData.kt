package com.intellij.space.gateway.web.flow.v2

import circlet.rd.api.RdWorkspaceState
import circlet.rd.api.WorkspaceSshConnectionParams
import com.intellij.space.gateway.AbstractSpaceGatewayContext

/** What connecting to a dev environment needs: the dev environment, its project and IDE, and the server ([selfLink]). */
class SpaceConnectionData(
  val devEnvId: String,
  val devEnvState: RdWorkspaceState,
  val devEnvName: String,
  val spaceProjectId: String,
  val spaceProjectName: String,
  val selfLink: String,
  val ideBuild: String,
  val ideProductId: String,
  val authToken: String,
  val refreshToken: String?,
  val context: AbstractSpaceGatewayContext,
  val sshConnectionParams: WorkspaceSshConnectionParams?
)
