package app.tracking2

/** Sent once a personal discount purchase went through. */
data object PurchaseCompletedEvent

/** Sent by clearError. */
data object ClearErrorEvent
