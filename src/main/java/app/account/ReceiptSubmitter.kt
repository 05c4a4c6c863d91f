package app.account

import app.result.Result
import app.status.Status

/**
 * Kotlin copy of the decompiled ReceiptSubmitter.java (which the build leaves out), so Kotlin
 * implementers and callers see [submit] as a suspend function.
 */
interface ReceiptSubmitter {
    /**
     * Argument order matches VersionedReceiptApi.save: version, key, on.
     */
    suspend fun submit(version: Int, key: String, on: Boolean): Result<ReceiptData, Status>
}
