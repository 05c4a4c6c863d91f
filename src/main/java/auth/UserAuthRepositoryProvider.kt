/*
 * Gives global access to the AuthSession; both get and instance throw until instance is assigned.
 */
package auth

interface UserAuthRepositoryProvider {
    fun getUserAuthRepository(): AuthSession

    companion object {
        lateinit var instance: UserAuthRepositoryProvider

        fun get(): UserAuthRepositoryProvider = instance
    }
}
