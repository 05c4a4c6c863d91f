package app.userprofile

import extensions.flatMapOptional
import f30.o_2
import java.util.concurrent.CancellationException
import optional.orNull
import kotlinx.coroutines.rx3.await

val UserProfileRepository2.asFlow: o_2<UserProfile>
    get() = flatMapOptional(profileFlow)

/**
 * Returns null on any failure except cancellation. Cancellation is rethrown so the calling
 * coroutine still stops.
 */
suspend fun UserProfileRepository2.awaitUserProfile(): UserProfile? =
    try {
        profileFlow.D().await().orNull()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
