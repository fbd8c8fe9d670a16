package app.testing

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * A remote assets' host on loopback: each path of [bytes] under /assets/ with the headers its metadata is read from
 * (its ETag from [eTags]); HEAD answers the headers alone, other paths get 404. [fetched] holds the paths fetched.
 */
class AssetHost {
    val bytes = mutableMapOf<String, ByteArray>()
    val eTags = mutableMapOf<String, String>()
    val fetched = ConcurrentLinkedQueue<String>()

    val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/assets/") { exchange ->
            val path = exchange.requestURI.path.removePrefix("/assets/")
            val body = bytes[path] ?: return@createContext exchange.sendResponseHeaders(404, -1)
            exchange.responseHeaders.add("Content-Type", "application/octet-stream")
            exchange.responseHeaders.add("Last-Modified", "Tue, 15 Dec 2026 10:00:00 GMT")
            exchange.responseHeaders.add("ETag", eTags.getValue(path))
            if (exchange.requestMethod == "HEAD") {
                exchange.responseHeaders.add("Content-Length", body.size.toString())
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            } else {
                fetched.add(path)
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
        }
        start()
    }

    fun put(path: String, body: ByteArray, eTag: String) {
        bytes[path] = body
        eTags[path] = eTag
    }
}
