package auth2

/**
 * Interface for all auth features needed elsewhere by other features.
 */
interface AuthFeature {
    val sessionRefresher: SessionRefreshing

    /**
     * Holds the singleton instance; it has to be set before it is read.
     */
    companion object {
        /**
         * Reading it before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var instance: AuthFeature
    }
}
