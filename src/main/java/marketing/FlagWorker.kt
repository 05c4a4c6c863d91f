package marketing

import app.result.Result
import app.status.Status

/**
 * Kotlin copy of the decompiled FlagWorker.java: its callers read the typed result of the suspend
 * member, which the Java form returns as Object.
 */
interface FlagWorker {
    suspend fun runFlagged(flag: Boolean): Result<Unit, Status>
}
