/*
 * ServiceDecorator that wraps any given PassengerService in a ProfileService, sharing the single
 * updater passed in at construction.
 */
package app.profile

import app.network2.PassengerService
import app.userprofile.UserProfileUpdater
import decorators.ServiceDecorator

class ProfileServiceFactory(private val userProfileUpdater: UserProfileUpdater) : ServiceDecorator {

    override fun decorate(service: PassengerService): PassengerService {
        return ProfileService(service, userProfileUpdater)
    }
}
