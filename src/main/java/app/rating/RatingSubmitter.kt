/*
 * Declares a suspending submission of a ride's ratings and comment, returning Unit or a
 * SubmitError: Interrupt, or Generic with a message.
 */
package app.rating

import app.text.TextRef

interface RatingSubmitter {

  suspend fun submit(
      rideId: String,
      rideVersion: Int,
      ratings: List<RatingBarData>,
      comment: String
  ): Either<SubmitError, Unit>

  sealed class SubmitError {
    data object Interrupt : SubmitError()

    data class Generic(val errorMessage: TextRef) : SubmitError()
  }
}
