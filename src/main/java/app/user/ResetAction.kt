package app.user

/**
 * Resets the app's stored state; EnvironmentReset is the implementation.
 */
fun interface ResetAction {
    operator fun invoke()
}
