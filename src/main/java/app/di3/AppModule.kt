/*
 * Builds one UserProfileRepository from the passenger service, auth session and LogoutListener.
 * The contract and port providers return the repository they are given unchanged, typed as
 * UserProfileRepository2 or UserProfileUpdater. provideListener returns its listener as a
 * LogoutHandler. Each provideLogoutListener call creates a new listener.
 */
package app.di3

import auth.AuthSession
import app.userprofile.LogoutListener
import app.userprofile.UserProfileRepository
import app.userprofile.UserProfileRepository2
import app.userprofile.UserProfileUpdater
import app.network2.PassengerService
import listeners.LogoutHandler

class AppModule {

    fun provideRepository(
        iokiService: PassengerService,
        userAuthRepository: AuthSession,
        logoutListener: LogoutListener
    ): UserProfileRepository {
        return UserProfileRepository(
            iokiService,
            userAuthRepository,
            logoutListener = logoutListener
        )
    }

    fun provideListener(listener: LogoutListener): LogoutHandler {
        return listener
    }

    fun provideRepositoryContract(repository: UserProfileRepository): UserProfileRepository2 {
        return repository
    }

    fun provideLogoutListener(): LogoutListener {
        return LogoutListener()
    }

    fun provideRepositoryPort(repository: UserProfileRepository): UserProfileUpdater {
        return repository
    }

}
