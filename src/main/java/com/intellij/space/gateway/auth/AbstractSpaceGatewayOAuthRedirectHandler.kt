/*
 * Handles Gateway URL callbacks for one OAuth redirect key. When the key matches, the rest of the
 * URL is decoded as a query string and handed to the subclass's OAuth service on a background
 * coroutine. The returned promise settles when that handling finishes, either with success or with
 * the thrown error. A non-matching key returns null to show this handler does not take the URL.
 */
package com.intellij.space.gateway.auth

import com.intellij.openapi.diagnostic.Logger
import com.intellij.space.auth.AbstractSpaceOAuthService
import com.intellij.space.gateway.launchBackground
import com.jetbrains.gateway.api.ConnectionRequestor
import com.jetbrains.gateway.api.GatewayUrlHandler

import io.netty.handler.codec.http.QueryStringDecoder

import libraries.coroutines.extra.Lifetime

import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise

abstract class AbstractSpaceGatewayOAuthRedirectHandler : GatewayUrlHandler {
  companion object {
    private val LOG = Logger.getInstance(AbstractSpaceGatewayOAuthRedirectHandler::class.java)
  }

  protected abstract val key: String

  protected abstract val displayName: String

  override fun tryConnect(key: String, rest: String, requestor: ConnectionRequestor): Promise<Unit>? {
    // The comparison ignores case, so "SPACEAUTH" matches a key of "spaceAuth".
    if (!key.equals(this.key, true)) {
      return null
    }
    LOG.info("[Gateway $displayName Auth] Redirection handled")
    val promise = AsyncPromise<Unit>()
    // hands the redirect parameters to the OAuth service in the background
    Lifetime.eternal.launchBackground {
      try {
        // Splits rest at the question mark, for example "/auth?code=abc" gives path "/auth" and
        // code mapped to a list holding "abc".
        val decoder = QueryStringDecoder(rest)
        spaceOAuthService().handleServerCallback(decoder.path(), decoder.parameters())
        promise.setResult(Unit)
      }
      catch (e: Throwable) {
        // Catching Throwable keeps the promise from staying pending when the callback fails.
        promise.setError(e)
      }
    }
    return promise
  }

  abstract fun spaceOAuthService(): AbstractSpaceOAuthService
}
