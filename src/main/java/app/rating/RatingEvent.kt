/*
 * Rating events: a new rate for one criterion, edited comment text, a submit request and a cancel
 * click.
 */
package app.rating

sealed interface RatingEvent {
    data class OnChangeRating(
        val criteria: String,
        val rate: Int,
    ) : RatingEvent

    data class OnUpdateComment(
        val text: String,
    ) : RatingEvent

    data object SubmitRating : RatingEvent

    data object OnCancelClick : RatingEvent
}
