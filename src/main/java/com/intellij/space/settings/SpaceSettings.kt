package com.intellij.space.settings

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service

/** The plug-in's settings: the [server] it last signed in to. */
@Service(Service.Level.APP)
class SpaceSettings {
  var server: String = ""

  companion object {
    fun getInstance(): SpaceSettings = service()
  }
}
