package bootstrap

/**
 * Tells whether the session's bootstrap could be loaded.
 */
interface BootstrapCheck {
    suspend fun isBootstrapped(): Boolean
}
