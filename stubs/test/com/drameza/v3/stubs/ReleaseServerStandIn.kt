// Stand-in for the release server the update check asks (none can be had): the JDK's HTTP server on localhost.
package com.drameza.v3.stubs

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Serves `/latest.json` (the release description: `versionName` and the `apkUrl` of the APK) and
 * the files of [folder] by name, on a free port of localhost.
 */
class ReleaseServerStandIn(private val folder: File, versionName: String, apkName: String) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Base address, e.g. http://localhost:PORT */
    val address: String = "http://localhost:${server.address.port}"

    /** What the app's "update_release_url" setting points at. */
    val releaseUrl: String = "$address/latest.json"

    init {
        val description = """{"versionName":"$versionName","apkUrl":"$address/$apkName"}""".toByteArray()
        server.createContext("/") { exchange ->
            val name = exchange.requestURI.path.trimStart('/')
            val file = File(folder, name)
            val body = when {
                name == "latest.json" -> description
                name.isNotEmpty() && file.isFile -> file.readBytes()
                else -> null
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.responseHeaders.add("Content-Type", if (name.endsWith(".json")) "application/json" else "application/vnd.android.package-archive")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            exchange.close()
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
