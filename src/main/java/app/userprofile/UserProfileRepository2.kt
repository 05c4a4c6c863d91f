package app.userprofile

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional

/**
 * The logged-in user's profile: empty while nobody is logged in or it is not loaded yet.
 */
interface UserProfileRepository2 {
    val profileFlow: Observable<Optional<UserProfile>>

    fun observeProfile(): Observable<Optional<UserProfile>> = profileFlow

    fun userProfile(): Observable<Optional<UserProfile>> = profileFlow

    /**
     * The current value: the first one the flow emits.
     */
    fun getUserProfile(): Single<Optional<UserProfile>> = profileFlow.firstOrError()
}

/**
 * Stores a profile that the backend returned, so every observer sees it.
 */
interface UserProfileUpdater {
    fun updateProfile(userProfile: UserProfile)

    fun update(userProfile: UserProfile) = updateProfile(userProfile)
}

/**
 * Only present profiles: nothing is emitted while the profile is empty.
 */
fun UserProfileRepository2.observeUserProfile(): Observable<UserProfile> = asFlow
