package app.rating

/**
 * What the rating screen shows for a review state: no criteria while initialising, the chosen
 * ratings and comment afterwards, marked as submitting while they are sent.
 */
fun ReviewState.toRatingUiModel(): RatingViewState = when (this) {
    ReviewState.Initialising -> RatingViewState(emptyList(), "", isLoading = true, isSubmitting = false)
    is ReviewState.Rating -> RatingViewState(ratings, comment.orEmpty(), isLoading = false, isSubmitting = false)
    is ReviewState.Submitting -> RatingViewState(ratings, comment.orEmpty(), isLoading = false, isSubmitting = true)
}
