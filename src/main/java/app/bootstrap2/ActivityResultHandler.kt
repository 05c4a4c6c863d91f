package app.bootstrap2

import android.content.Intent
import app.result.Result
import app.status.Status

/** Kotlin copy of ActivityResultHandler.java: saves the payment method from the Stripe result. */
interface ActivityResultHandler {
    suspend fun handleActivityResult(requestCode: Int, data: Intent?): Result<Unit, Status>

    /** The name the SEPA flow calls. */
    suspend fun handle(requestCode: Int, data: Intent?): Result<Unit, Status> = handleActivityResult(requestCode, data)
}
