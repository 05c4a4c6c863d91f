package app.addcard

import android.content.Intent
import app.result.Result
import app.text.TextRef

/**
 * Kotlin copy of ActivityResultHandler.java, so implementers get the suspend call: saves the card
 * from the confirmation's activity result, or yields the message of the failure.
 */
interface ActivityResultHandler {
    suspend fun handleResult(requestCode: Int, data: Intent?): CardSaveResult
}

/** A saved card, or the failure's message. */
typealias CardSaveResult = Result<Unit, TextRef?>
