/*
 * Wraps any IokiService in a ProfileUpdateService that uses the held UserProfileUpdater, creating
 * a new one on each wrap call.
 */
package app.profile2

import app.service.ServiceDecorator
import app.signup.IokiService
import app.userprofile.UserProfileUpdater

class ProfileServiceWrapper(
    private val userProfileUpdater: UserProfileUpdater,

    ) : ServiceDecorator {
    override fun wrap(service: IokiService): IokiService {
        return ProfileUpdateService(service, userProfileUpdater)
    }
}
