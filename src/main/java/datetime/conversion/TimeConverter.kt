package datetime.conversion

import app.time.Timestamp
import kotlin.time.toJavaInstant

/**
 * Converts the app's timestamps to java.time instants.
 */
object TimeConverter {
    fun toJavaInstant(timestamp: Timestamp): java.time.Instant = timestamp.toJavaInstant()
}
