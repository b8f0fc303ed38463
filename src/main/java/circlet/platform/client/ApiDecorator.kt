package circlet.platform.client

/** Wraps each API call that a service proxy makes; this one runs the call as it is. */
open class ApiDecorator {
    open suspend fun <T> decorateApiCall(call: suspend () -> T): T = call()
}
