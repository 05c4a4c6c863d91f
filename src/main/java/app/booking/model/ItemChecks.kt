package app.booking.model

/**
 * Kotlin form of ItemChecks.isUsable: false for a null series, a user-disabled one, or one with
 * no dates.
 */
val EldeZo?.isUsable: Boolean
    get() = this != null && userEnabled && dates.isNotEmpty()
