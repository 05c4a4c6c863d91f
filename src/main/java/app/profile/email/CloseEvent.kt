package app.profile.email

/**
 * The missing email screen is to close.
 */
internal data object CloseEvent
