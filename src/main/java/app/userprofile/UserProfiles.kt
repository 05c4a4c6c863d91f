/*
 * Extension helpers over profileFlow: a stream without empty values, and a suspend call for its
 * first value.
 */
package app.userprofile

import extensions.flatMapOptional
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.CancellationException
import optional.orNull
import kotlinx.coroutines.rx3.await

val UserProfileRepository2.asFlow: Observable<UserProfile>
    get() = profileFlow.flatMapOptional()

suspend fun UserProfileRepository2.awaitUserProfile(): UserProfile? =
    try {
        // Yields null when the first value is empty or the stream errors, but cancellation is
        // rethrown so the caller's coroutine still stops.
        profileFlow.firstOrError().await().orNull()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

/** [asFlow] in the call form the drawer's loader uses. */
fun UserProfileRepository2.asFlow(): Observable<UserProfile> = asFlow
