// Stand-in for the app's backend (the twogo-*service/v1 services): a small in-memory server on this
// machine, written from the app's Retrofit calls. It is not the real service.
package com.elviren.stubs.backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.Executors
import java.util.logging.Logger

/** Thrown by a handler to answer with an error body in the app's format ({"error": {...}}). */
class ApiError(
    val status: Int,
    val messageId: String?,
    val text: String,
    val errorCode: String? = null,
    val detail: List<Map<String, Any?>>? = null,
) : RuntimeException(text)

/** An OBJECT_CONSTRAINT_VIOLATION for [obj].[field], the form the app's ExceptionParsing reads. */
fun constraintViolation(obj: String, field: String, constraint: String, text: String) = ApiError(
    400, "OBJECT_CONSTRAINT_VIOLATION", text,
    detail = listOf(
        mapOf(
            "constraint" to constraint, "field" to field, "object" to obj, "type" to "constraint",
            "shortText" to text, "longText" to text,
        ),
    ),
)

fun notFound(what: String, id: String?) = ApiError(404, "OBJECT_NOT_FOUND", "$what $id not found")

fun badRequest(text: String) = ApiError(400, "INVALID_REQUEST", text)

/** One request: its path parameters, query, body and the user named by its bearer token. */
class Call(
    val exchange: HttpExchange,
    val params: Map<String, String>,
    private val query: Map<String, List<String>>,
    private val bodyText: String,
) {
    /** The payload of the bearer token (an unsigned JWT from the sign-in stand-in), if readable. */
    private val claims: Map<*, *>? by lazy {
        runCatching {
            val token = exchange.requestHeaders.getFirst("Authorization")!!.removePrefix("Bearer").trim()
            Json.parse(String(Base64.getUrlDecoder().decode(token.split('.')[1].trimEnd('=')))) as Map<*, *>
        }.getOrNull()
    }

    /** The token's "sub": the account's id. */
    val tokenUser: String? get() = claims?.get("sub") as? String

    /** The token's "email". */
    val tokenEmail: String? get() = claims?.get("email") as? String

    /** The user of this request; requests without a readable, unexpired token are refused. */
    val userId: String
        get() {
            val id = tokenUser
            val expiry = (claims?.get("exp") as? Number)?.toLong() ?: Long.MAX_VALUE
            if (id == null || expiry < System.currentTimeMillis() / 1000) {
                throw ApiError(401, "SECURITY_CSRF_TOKEN_INVALID", "missing, invalid or expired bearer token")
            }
            return id
        }

    fun q(name: String): String? = query[name]?.firstOrNull()
    fun qs(name: String): List<String> = query[name].orEmpty()
    fun p(name: String): String = params.getValue(name)

    @Suppress("UNCHECKED_CAST")
    fun body(): Map<String, Any?> = (Json.parse(bodyText) as? Map<String, Any?>) ?: throw badRequest("JSON object expected")

    fun bodyList(): List<Any?> = (Json.parse(bodyText) as? List<Any?>) ?: throw badRequest("JSON array expected")
}

/** Moshi over plain maps and lists: numbers read as Double, maps written in insertion order. */
object Json {
    private val adapter: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java)
    fun parse(text: String): Any? = if (text.isBlank()) null else adapter.fromJson(text)
    fun write(value: Any?): String = adapter.toJson(value)
}

/** How a route answers: inside the BaseResponse envelope, as a bare body, or with no content. */
enum class Shape { ENVELOPE, BARE, NO_CONTENT }

private class Route(val method: String, val segments: List<String>, val shape: Shape, val handler: (Call) -> Any?) {
    val placeholders = segments.count { it.startsWith("{") }

    fun match(method: String, path: List<String>): Map<String, String>? {
        if (method != this.method || path.size != segments.size) return null
        val params = HashMap<String, String>()
        for ((pattern, actual) in segments.zip(path)) {
            if (pattern.startsWith("{")) params[pattern.trim('{', '}')] = actual
            else if (pattern != actual) return null
        }
        return params
    }
}

/**
 * The backend stand-in: a JDK HttpServer on the loopback interface serving the routes the app's
 * TwoGoApiService calls, from the in-memory [store]. Images uploaded with users and cars, and the
 * seeded companies' logos, are served under /images/{id}.
 */
class BackendServer private constructor(requestedPort: Int) {
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0)
    private val routes = ArrayList<Route>()
    private var envelopeId = 0

    /** The port the server listens on (the requested one, or the one picked for port 0). */
    val port: Int get() = http.address.port

    /** Base URL of this server, the value the app's API_BASE_URL points at. */
    val baseUrl: String get() = "http://localhost:$port/"

    /** What GET system:/health reports: "ok", "planned_maintenance" or "offline". */
    @Volatile
    var health: String = "ok"

    val store = Store(this)

    init {
        registerUserRoutes(this)
        registerRideRoutes(this)
        registerCommunityRoutes(this)
        registerPlaceRoutes(this)
        routes.sortBy { it.placeholders }
        http.createContext("/") { exchange -> handle(exchange) }
        http.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        http.start()
        log.info("backend stand-in listening on $baseUrl")
    }

    /** Adds a route; [path] is "service:/rest", e.g. "userdata:/users/{userId}". */
    fun route(method: String, path: String, shape: Shape = Shape.ENVELOPE, handler: (Call) -> Any?) {
        val (service, rest) = path.split(":", limit = 2)
        val segments = listOf("twogo-${service}service", "v1") + rest.trim('/').split('/')
        routes += Route(method, segments, shape, handler)
    }

    fun stop() {
        http.stop(0)
        (http.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
            val query = parseQuery(exchange.requestURI.rawQuery)
            val method = exchange.requestMethod.uppercase()
            if (method == "GET" && path.size == 2 && path[0] == "images") return serveImage(exchange, path[1])
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            var params: Map<String, String>? = null
            val route = routes.firstOrNull { r -> r.match(method, path)?.also { params = it } != null }
                ?: return send(exchange, 404, errorBody(ApiError(404, "ROUTE_NOT_FOUND", "$method /${path.joinToString("/")}")))
            val call = Call(exchange, params!!, query, body)
            // Every service but the health check wants a signed-in user and an app version still served.
            if (route.segments[0] != "twogo-systemservice") {
                call.userId
                store.checkUserAgent(exchange.requestHeaders.getFirst("User-Agent"))
            }
            val result = synchronized(store) { route.handler(call) }
            when (route.shape) {
                Shape.BARE -> send(exchange, 200, Json.write(result))
                Shape.NO_CONTENT -> send(exchange, 204, null)
                Shape.ENVELOPE -> send(
                    exchange, 200,
                    Json.write(linkedMapOf("id" to synchronized(this) { ++envelopeId }, "isDeprecated" to false, "result" to result)),
                )
            }
        } catch (e: ApiError) {
            send(exchange, e.status, errorBody(e))
        } catch (e: Exception) {
            log.warning("backend stand-in: ${exchange.requestMethod} ${exchange.requestURI} failed: $e")
            send(exchange, 400, errorBody(ApiError(400, "INVALID_REQUEST", e.toString())))
        }
    }

    private fun errorBody(e: ApiError): String = Json.write(
        linkedMapOf(
            "isDeprecated" to false,
            "error" to linkedMapOf(
                "errorCode" to e.errorCode, "messageId" to e.messageId, "message" to e.text, "text" to e.text,
                "jsonDetail" to e.detail,
            ),
        ),
    )

    private fun serveImage(exchange: HttpExchange, id: String) {
        val image = synchronized(store) { store.images[id] }
        if (image == null) return send(exchange, 404, errorBody(notFound("image", id)))
        exchange.responseHeaders.add("Content-Type", image.first)
        exchange.sendResponseHeaders(200, image.second.size.toLong())
        exchange.responseBody.use { it.write(image.second) }
    }

    private fun send(exchange: HttpExchange, status: Int, json: String?) {
        if (json == null) {
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
            return
        }
        val bytes = json.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parseQuery(raw: String?): Map<String, List<String>> {
        if (raw.isNullOrEmpty()) return emptyMap()
        return raw.split('&').filter { it.isNotEmpty() }.map {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }.groupBy({ it.first }, { it.second })
    }

    companion object {
        val log: Logger = Logger.getLogger("backend-stand-in")

        /** Starts the stand-in on 127.0.0.1:[port] (system property backend.port, default 18080). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = Integer.getInteger("backend.port", 18080)): BackendServer = BackendServer(port)

        /** Starts the stand-in and keeps it running until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toIntOrNull() ?: Integer.getInteger("backend.port", 18080))
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            Thread.currentThread().join()
        }
    }
}
