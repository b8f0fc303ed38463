// Stand-in for the host's handler of OAuth callbacks that its built-in server receives.
package com.intellij.collaboration.auth

import com.intellij.collaboration.auth.services.OAuthService
import io.netty.handler.codec.http.QueryStringDecoder

abstract class OAuthCallbackHandlerBase {
    abstract fun oauthService(): OAuthService<*>

    abstract fun handleOAuthResult(oAuthResult: OAuthService.OAuthResult<*>): AcceptCodeHandleResult

    /** What the built-in server answers a callback request with: the service handles it, the result gives the answer. */
    suspend fun process(urlDecoder: QueryStringDecoder): AcceptCodeHandleResult =
        handleOAuthResult(oauthService().handleServerCallback(urlDecoder.path(), urlDecoder.parameters()))

    sealed class AcceptCodeHandleResult {
        /** An HTML page shown to the user. */
        class Page(val html: String) : AcceptCodeHandleResult()
    }
}
