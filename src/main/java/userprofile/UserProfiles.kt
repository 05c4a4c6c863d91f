package userprofile

import app.userprofile.UserProfile
import app.userprofile.UserProfileRepository2
import app.userprofile.awaitUserProfile as awaitProfile

/** The profile repository the marketing checks read. */
typealias UserProfileRepository = UserProfileRepository2

/** app.userprofile.awaitUserProfile under the import the marketing checks use. */
suspend fun UserProfileRepository2.awaitUserProfile(): UserProfile? = awaitProfile()
