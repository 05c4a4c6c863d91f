package app.account

import app.result.Result
import app.status.Status

/**
 * Kotlin copy of the decompiled VersionedReceiptApi.java (which the build leaves out), so Kotlin
 * implementers and callers see [save] as a suspend function.
 */
interface VersionedReceiptApi {
    /**
     * Suspending save of the on flag under a key and a version.
     */
    suspend fun save(version: Int, token: String, enabled: Boolean): Result<VersionedReceipt, Status>

    /**
     * The version and on flag the server stored. Same fields as ReceiptData, but a separate type.
     */
    data class VersionedReceipt(
        val version: Int,
        val state: Boolean,
    ) {
        val isOn: Boolean get() = state
    }
}

/** The saved receipt, under the name its implementers build it by. */
typealias VersionedReceiptData = VersionedReceiptApi.VersionedReceipt
