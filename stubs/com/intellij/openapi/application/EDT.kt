// Stand-in for the host's UI thread: one thread that runs the UI work handed to it, in order.
package com.intellij.openapi.application

import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher

private val uiThread = Executors.newSingleThreadExecutor { Thread(it, "UI").apply { isDaemon = true } }.asCoroutineDispatcher()

/** Runs coroutines on the UI thread. */
val Dispatchers.EDT: CoroutineContext get() = uiThread
