// Stand-in for the backend's clock: a loopback front of the backend stand-in that passes every request through
// and, while [offset] is not zero, gives each answer a Date header that far from this machine's clock (the JDK's
// HttpServer always stamps its own clock's time, so the header can't be set in the handler). With a zero offset the
// answers pass unchanged. Answers are read as the stand-in writes them: a header block and a Content-length body.
package server

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.concurrent.thread

class ClockFront(private val backendPort: Int, port: Int = 0) {
    /** How far the Date header of each answer is from the real time; zero: the real Date header. */
    @Volatile
    var offset: Duration = Duration.ZERO

    private val loopback = InetAddress.getByName("127.0.0.1")
    private val socket = ServerSocket(port, 50, loopback)

    val port: Int get() = socket.localPort

    init {
        thread(isDaemon = true, name = "stand-in clock front") {
            while (true) {
                val client = try {
                    socket.accept()
                } catch (e: IOException) {
                    break
                }
                thread(isDaemon = true) { serve(client) }
            }
        }
    }

    fun stop() = socket.close()

    private fun serve(client: Socket) = client.use {
        Socket(loopback, backendPort).use { backend ->
            thread(isDaemon = true) {
                runCatching { client.getInputStream().copyTo(backend.getOutputStream()) }
                runCatching { backend.shutdownOutput() }
            }
            runCatching {
                val input = BufferedInputStream(backend.getInputStream())
                val output = client.getOutputStream()
                while (true) {
                    val head = readHead(input) ?: break
                    var length = 0L
                    val lines = head.split("\r\n").map { line ->
                        val name = line.substringBefore(':', "").trim()
                        when {
                            name.equals("Content-length", ignoreCase = true) -> line.also { length = line.substringAfter(':').trim().toLong() }
                            name.equals("Date", ignoreCase = true) && !offset.isZero ->
                                "Date: " + DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC).plus(offset))
                            else -> line
                        }
                    }
                    output.write((lines.joinToString("\r\n") + "\r\n\r\n").toByteArray(Charsets.ISO_8859_1))
                    output.write(input.readNBytes(length.toInt()))
                    output.flush()
                }
            }
        }
    }

    /** The header block of the next answer (without its closing empty line), or null at the connection's end. */
    private fun readHead(input: InputStream): String? {
        val bytes = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b < 0) return null
            bytes.write(b)
            val size = bytes.size()
            if (b == '\n'.code && size >= 4 && bytes.toString(Charsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                return bytes.toString(Charsets.ISO_8859_1).dropLast(4)
            }
        }
    }
}
