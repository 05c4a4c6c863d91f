package deeplink

import android.content.Intent
import app.destination.Destination

/**
 * Reads an intent (an app link, a tapped notification) and returns the destination it asks for, or
 * null when the intent isn't one of its kind.
 */
interface RecoveryHandler {
    suspend fun parse(intent: Intent): Destination?
}
