package com.intellij.space.gateway

import com.intellij.space.components.AbstractSpaceWorkspaceComponent

/** What the launcher's views share: the workspace component they sign in with. */
abstract class AbstractSpaceGatewayContext {
  abstract fun workspaceComponent(): AbstractSpaceWorkspaceComponent
}
