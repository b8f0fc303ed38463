package com.intellij.space.auth

import circlet.common.permissions.Right
import com.intellij.space.settings.SpaceSettings

/** The rights a sign-in asks the server for. */
abstract class AbstractSpaceAuthRights {
  abstract val REQUIRED_RIGHTS: Set<Right>

  abstract fun settings(): SpaceSettings
}
