/*
 * Builds a ProfileServiceWrapper decorator bound to the given UserProfileUpdater, a new one on
 * each call.
 */
package app.profile2

import app.service.ServiceDecorator
import app.userprofile.UserProfileUpdater

class ProfileServiceProvider {
    fun createProfileServiceFactory(userProfileUpdater: UserProfileUpdater): ServiceDecorator {

        return ProfileServiceWrapper(userProfileUpdater)
    }
}
