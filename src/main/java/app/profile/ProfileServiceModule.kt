/*
 * Turns a UserProfileUpdater into the profile ServiceDecorator, creating a new factory on each
 * call.
 */
package app.profile

import app.userprofile.UserProfileUpdater
import decorators.ServiceDecorator

class ProfileServiceModule {

    fun createProfileServiceFactory(userProfileUpdater: UserProfileUpdater): ServiceDecorator {
        return ProfileServiceFactory(userProfileUpdater)
    }
}
