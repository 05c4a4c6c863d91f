package app.account

/**
 * Tells whether the provider offers notifications the user can choose from.
 */
interface LogoutListener {
    suspend fun hasProviderNotifications(): Boolean
}
