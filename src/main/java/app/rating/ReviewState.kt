/*
 * Models three review states: initialising, rating with an optional comment, and submitting
 * ratings with a nullable comment.
 */
package app.rating

sealed class ReviewState {

  data object Initialising : ReviewState()

  data class Rating(
    val ratings: List<RatingBarData>,
    val comment: String? = null
  ) : ReviewState()

  data class Submitting(
    val ratings: List<RatingBarData>,
    val comment: String?
  ) : ReviewState()
}
