package auth2

/**
 * Keeps the user's state from the server current while it runs.
 */
interface SessionRefreshing {
    suspend fun refresh()
}
