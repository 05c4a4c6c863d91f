package app.rating

/**
 * What the rating screen shows: the criteria bars, the comment, and whether the criteria are still
 * loading or the ratings are being submitted.
 */
data class RatingViewState(
    val ratings: List<RatingBarData>,
    val comment: String,
    val isLoading: Boolean,
    val isSubmitting: Boolean,
) {
    val isInitialised: Boolean get() = !isLoading

    val isBusy: Boolean get() = isLoading || isSubmitting

    val isIdle: Boolean get() = !isBusy
}
