/*
 * Maps each session emission to its user id, giving null for an empty session, through
 * flatMapMaybe2. The result is a Flowable that keeps only the latest value when downstream falls
 * behind.
 */
package auth

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import optional.orNull
import extensions.flatMapMaybe2

fun AuthSession.userIdFlowable(): Flowable<String> {
    return getSession()
        .flatMapMaybe2 {
            val userAuth: UserAuth? = it.orNull()
            userAuth?.userId
        }
        .toFlowable(BackpressureStrategy.LATEST)
}
