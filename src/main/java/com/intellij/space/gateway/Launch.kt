package com.intellij.space.gateway

import com.intellij.openapi.application.EDT
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import libraries.coroutines.extra.Lifetime

/** Runs [block] in the background for this lifetime. */
fun Lifetime.launchBackground(block: suspend () -> Unit): Job = launchIn(Dispatchers.Default, block)

/** Runs [block] on the UI thread for this lifetime. */
fun Lifetime.launchOnUi(block: suspend () -> Unit): Job = launchIn(Dispatchers.EDT, block)

/**
 * A block is not started once the lifetime has ended; a started one runs to its end, so the blocks
 * watch their lifetime themselves (a connection returns when its lifetime ends).
 */
private fun Lifetime.launchIn(context: CoroutineContext, block: suspend () -> Unit): Job =
  if (isTerminated) Job().apply { cancel() } else CoroutineScope(context).launch { block() }
