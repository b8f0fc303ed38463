// Stand-in for the host's way to open an address in the user's browser: the browser asks the server
// at the address (GET /<service>/<method>?<parameters> becomes that API call) and follows the
// redirect it answers with; an address of another scheme is handed over to the app that owns it.
package com.intellij.ide

import circlet.platform.client.ApiRequest
import io.netty.handler.codec.http.QueryStringDecoder
import java.net.URI
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.runBlocking
import runtime.json.jsonObjectNode
import runtime.json.parseJson
import runtime.json.printJson
import runtime.net.Network

object BrowserUtil {
    /** The addresses of other schemes than http(s) that the browser was sent to, for the apps that own them. */
    val handedOver = LinkedBlockingQueue<String>()

    fun browse(url: String) {
        val uri = URI(url)
        if (uri.scheme != "http" && uri.scheme != "https") {
            handedOver.add(url)
            return
        }
        val (service, method) = uri.path.trim('/').split('/')
        val parameters = QueryStringDecoder(uri).parameters()
        val payload = jsonObjectNode { parameters.forEach { (name, values) -> put(name, values.single()) } }
        val server = Network.connect("${uri.scheme}://${uri.authority}")
        val page = runBlocking { server.send(ApiRequest(service, method, null, printJson(payload), false)) }
        page?.let(::parseJson)?.get("location")?.let { browse(it.asText()) }
    }
}
