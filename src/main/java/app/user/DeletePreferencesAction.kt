package app.user

/**
 * Clears the preferences stored on the device; run once the account has been deleted.
 */
fun interface DeletePreferencesAction {
    operator fun invoke()
}
