package app.onboarding2

/**
 * The error outcome of fetching the user's version before a sign-up: UpdateFailed when an error
 * handler intercepted the call, UpdateSucceeded for every other error.
 */
sealed interface UpdateResult {
    data object UpdateFailed : UpdateResult

    data object UpdateSucceeded : UpdateResult
}
