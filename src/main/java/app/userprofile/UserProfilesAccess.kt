package app.userprofile

import io.reactivex.rxjava3.core.Observable

/**
 * The stored profile as UserNameEditor reads it: the repository's profiles that are present.
 */
object UserProfiles {
    fun fetchUserProfile(repository: UserProfileRepository2): Observable<UserProfile> = repository.asFlow
}
