// Stand-in for Sentry's ingest server (the crash reports' destination), test-side like the backend stand-in: the real
// Sentry SDK in the app posts its envelopes to the DSN that the app's setting names (environment.sentryDsn, see
// BackendServer.sentryDsn), POST <base>/sentry/api/<project>/envelope/, gzip'ed or not. The events are kept in memory
// and each is written on the console as "(crash report: LEVEL tag: message [exception], N breadcrumbs)"; sessions
// and other items are only counted.
package server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream

class CrashReports {
    /** The events received, as the SDK sent them (Sentry's event JSON), in order. */
    val events = mutableListOf<Map<*, *>>()

    /** How many items of each other type (session, client_report, ...) came. */
    val otherItems = mutableMapOf<String, Int>()

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    fun handle(exchange: HttpExchange) {
        val status = if (exchange.requestMethod == "POST" && exchange.requestURI.path.matches(Regex("/sentry/api/[^/]+/envelope/?"))) {
            val raw = exchange.requestBody.readBytes()
            val body = if (exchange.requestHeaders.getFirst("Content-Encoding") == "gzip") GZIPInputStream(ByteArrayInputStream(raw)).readBytes() else raw
            receive(body)
            200
        } else {
            404
        }
        val answer = "{}".toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, answer.size.toLong())
        exchange.responseBody.write(answer)
    }

    /** An envelope: a header line, then items, each a header line and a payload of its "length" (or up to the line's end). */
    private fun receive(envelope: ByteArray) {
        var at = lineEnd(envelope, 0) + 1
        while (at < envelope.size) {
            val headerEnd = lineEnd(envelope, at)
            val header = json.fromJson(String(envelope, at, headerEnd - at)) as? Map<*, *> ?: return
            val start = headerEnd + 1
            val end = (header["length"] as? Number)?.toInt()?.let { start + it } ?: lineEnd(envelope, start)
            val payload = String(envelope, start, minOf(end, envelope.size) - start)
            at = end + 1
            val type = header["type"]?.toString() ?: "?"
            if (type == "event") record(json.fromJson(payload) as Map<*, *>) else synchronized(this) { otherItems.merge(type, 1, Int::plus) }
        }
    }

    private fun record(event: Map<*, *>) {
        synchronized(this) { events += event }
        val tags = event["tags"] as? Map<*, *> ?: emptyMap<Any, Any>()
        val message = (event["message"] as? Map<*, *>)?.let { it["formatted"] ?: it["message"] }
        val exception = ((event["exception"] as? Map<*, *>)?.get("values") as? List<*>)?.lastOrNull() as? Map<*, *>
        val breadcrumbs = (event["breadcrumbs"] as? Map<*, *>)?.get("values") as? List<*> ?: event["breadcrumbs"] as? List<*>
        println(
            "(crash report: ${event["level"]?.toString()?.uppercase()} ${tags["className"] ?: ""}: ${message ?: ""}" +
                (exception?.let { " [${it["type"]}: ${it["value"]}]" } ?: "") + ", ${breadcrumbs?.size ?: 0} breadcrumbs)"
        )
    }

    private fun lineEnd(bytes: ByteArray, from: Int): Int {
        var i = from
        while (i < bytes.size && bytes[i] != '\n'.code.toByte()) i++
        return i
    }
}
