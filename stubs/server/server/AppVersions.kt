// Part of the backend stand-in (see BackendServer.kt): the lowest app version the backend still serves. An older app
// (its X-Client-Version header) gets 406 with the code version_outdated_error on every request but GET client, which
// it asks afterwards for the support e-mail that its "update required" dialog shows.
package server

class AppVersions {
    /** The lowest supported version, e.g. "2.1"; null: every version is served. A test may set it at any time. */
    @Volatile var minimum: String? = null

    /** Throws the backend's 406 when [clientVersion] is below [minimum] (a missing or unreadable one too). */
    fun check(method: String, path: String, clientVersion: String?) {
        val min = minimum ?: return
        if (method == "GET" && path.removeSuffix("/") == "/api/passenger/client") return
        if (clientVersion == null || compare(clientVersion, min) < 0) {
            throw ApiException(406, "version_outdated_error", "App version ${clientVersion ?: "(none)"} is outdated; the lowest supported version is $min")
        }
    }

    companion object {
        /** Compares dotted versions part by part as numbers ("1.10" > "1.9", "2" == "2.0"); text after a part's digits is ignored. */
        fun compare(a: String, b: String): Int {
            val x = parts(a)
            val y = parts(b)
            for (i in 0 until maxOf(x.size, y.size)) {
                val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
                if (c != 0) return c
            }
            return 0
        }

        private fun parts(version: String): List<Int> =
            version.trim().split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: -1 }
    }
}
