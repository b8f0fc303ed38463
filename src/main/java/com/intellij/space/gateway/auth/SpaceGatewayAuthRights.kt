/*
 * Lists the Space permissions the Gateway client requires: profile and project viewing, Fleet
 * workspace connection, OAuth consent editing, dev environment settings and project viewing,
 * creating and hot-pool joining of dev environments, and repository read access. It is a singleton
 * object, and its settings come from the same SpaceSettings instance the Gateway workspace
 * component uses.
 */
package com.intellij.space.gateway.auth

import circlet.common.permissions.ConnectToFleetWorkspaces
import circlet.common.permissions.CreateDevEnvironments
import circlet.common.permissions.EditOAuthConsents
import circlet.common.permissions.JoinHotPoolDevEnvironments
import circlet.common.permissions.Right
import circlet.common.permissions.VcsRead
import circlet.common.permissions.ViewDevEnvironmentSettings
import circlet.common.permissions.ViewDevEnvironmentsInProject
import circlet.common.permissions.ViewProfile
import circlet.common.permissions.ViewProject

import com.intellij.space.auth.AbstractSpaceAuthRights
import com.intellij.space.settings.SpaceSettings

object SpaceGatewayAuthRights : AbstractSpaceAuthRights() {
  override val REQUIRED_RIGHTS: Set<Right> = setOf(
    ViewProfile,
    ViewProject,
    ConnectToFleetWorkspaces,
    EditOAuthConsents,
    ViewDevEnvironmentSettings,
    ViewDevEnvironmentsInProject,
    CreateDevEnvironments,
    JoinHotPoolDevEnvironments,
    VcsRead
  )

  override fun settings(): SpaceSettings = SpaceSettings.getInstance()
}
