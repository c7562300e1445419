/*
 * Stand-in for the app's backend, its object storage and its image engine: a small HTTP
 * server on this machine that answers from its own in-memory state. The app reaches it through
 * Config.BASE_URL and Config.ENGINE_URL. Tests start it in-process; by hand:
 * `mvn -q compile exec:java@backend` (port 8964, or the first argument).
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

class BackendServer(port: Int = 0) {

    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val routes = LinkedHashMap<String, (Call) -> Unit>()

    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** The app backend's state: users, tokens, orders, messages... */
    val state = BackendState(this)
    /** The object storage and image engine's state. */
    val engine = EngineState(this)

    init {
        registerBackendApi(this)
        registerEngineApi(this)
        http.createContext("/") { exchange -> dispatch(Call(exchange)) }
        http.executor = Executors.newCachedThreadPool()
    }

    /** Registers [handler] for requests whose path (without the leading slash) starts with [prefix]; the longest prefix wins. */
    fun route(prefix: String, handler: (Call) -> Unit) {
        routes[prefix] = handler
    }

    fun start(): BackendServer = apply { http.start() }

    fun stop() = http.stop(0)

    private fun dispatch(call: Call) {
        val handler = routes.entries.filter { call.path.startsWith(it.key) }.maxByOrNull { it.key.length }
        try {
            if (handler == null) call.send(404, "text/plain", "no route ${call.path}".toByteArray())
            else handler.value(call)
        } catch (e: Exception) {
            call.send(500, "text/plain", e.toString().toByteArray())
        } finally {
            call.exchange.close()
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer(args.firstOrNull()?.toInt() ?: 8964).start()
            println("backend stand-in listening on ${server.baseUrl}")
        }
    }
}

/** One request: its path (no leading slash), query, headers and body, and the ways to answer it. */
class Call(val exchange: HttpExchange) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.rawPath.removePrefix("/")
    val query: Map<String, String> = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
    val body: ByteArray by lazy { exchange.requestBody.readBytes() }

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun json(): JsonObject = JsonParser.parseString(String(body, Charsets.UTF_8).ifBlank { "{}" }).asJsonObject

    /** The backend's envelope: code 200 with data, or another code with a message and no data. */
    fun ok(data: Any?) = sendJson(mapOf("code" to 200, "msg" to "ok", "data" to data))

    fun fail(code: Int, msg: String) = sendJson(mapOf("code" to code, "msg" to msg, "data" to null))

    fun sendJson(value: Any?) = send(200, "application/json; charset=utf-8", GSON.toJson(value).toByteArray(Charsets.UTF_8))

    fun send(status: Int, contentType: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        val GSON: Gson = com.google.gson.GsonBuilder().serializeNulls().create()
    }
}
