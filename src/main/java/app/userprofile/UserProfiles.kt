package app.userprofile

import extensions.flatMapOptional
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.CancellationException
import optional.orNull
import z50.b

val UserProfileRepository2.asFlow: Observable<UserProfile>
    get() = flatMapOptional(profileFlow)

/**
 * Returns null on any failure except cancellation. Cancellation is rethrown so the calling
 * coroutine still stops.
 */
suspend fun UserProfileRepository2.awaitUserProfile(): UserProfile? =
    try {
        profileFlow.firstOrError().b().orNull()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
