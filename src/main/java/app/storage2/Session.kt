package app.storage2

import kotlin.time.Instant

internal data class Session(val id: String, val validUntil: Instant) {
    override fun toString(): String {
        return "Session(id=$id, validUntil=$validUntil)"
    }
}

/**
 * A session is used only while its validity lasts.
 */
internal fun isValid(session: Session): Boolean = session.validUntil > kotlin.time.Clock.System.now()
