/*
 * Maps a session error to a booking-page Failure and chooses which message, if any, the user sees.
 */
package app.bookings2

import app.bookings2.BookingPageLoader.BookingState.Failure
import app.bootstrap.SessionRepository.SessionResult
import app.resources.AppResourceIds
import app.text.TextRef

internal object BookingStateMapper {
    fun toPresentation(error: SessionResult.SessionError) =
        when (error) {
            is SessionResult.SessionError.ApiError.Api -> Failure(error.message)
            is SessionResult.SessionError.ApiError.Intercepted -> Failure(null)
            SessionResult.SessionError.Connectivity -> Failure(TextRef.ofResource(AppResourceIds.connectivityErrorMessage))
            SessionResult.SessionError.Generic -> Failure(null)
        }
}
