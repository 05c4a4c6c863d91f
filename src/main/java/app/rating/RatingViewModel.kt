/*
 * Runs a rating screen for one ride as a state machine: Initialising, then Rating once criteria
 * load in init, then Submitting once the user finishes. User callbacks rewrite the ReviewState in
 * state, and ratingState exposes it as a UI model. One-shot events go through the shared effects
 * flow, where ratingFlow picks out CloseScreen and laterFlow picks out LoadRequest. Each callback
 * throws or does nothing unless the state is Rating, so callers should wait for loading to finish.
 */
package app.rating

import androidx.lifecycle.viewModelScope
import app.display.RatingArgs
import app.flow.toLoggedStateFlow
import app.result.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class RatingViewModel(
    private val getRatingCriteriaAction: RatingRepository2,
    private val submitRatingAction: RatingSubmitter,
    private val args: RatingArgs
) : RatingViewModel2() {

    private val state = toLoggedStateFlow<ReviewState>(ReviewState.Initialising, viewModelScope, "Ratings")

    /**
     * The first value is built from the current state, so the UI has a model before anything
     * emits. Eagerly keeps the mapping collected for the whole viewModelScope.
     */
    override val ratingState =
        state
            .map { it.toRatingUiModel() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, state.value.toRatingUiModel())

    /**
     * With no replay or buffer, events emitted while nothing collects are lost.
     */
    private val effects = MutableSharedFlow<Any>()

    override val ratingFlow =
        effects
            .filterIsInstance<CloseScreen>()
            .map { closeScreen ->
                ShowPlayStoreRating.of(closeScreen.showPlayStoreRating)
            }

    override val laterFlow =
        effects
            .filterIsInstance<LoadRequest>()
            .map { it.text }

    override fun onFeedbackSubmitted(comment: String) {
        // In Initialising this throws IllegalStateException, and in Submitting the comment is
        // ignored.
        state.value = state.value.let { state ->
            when (state) {
                is ReviewState.Initialising -> error("Unexpected state: Initialising")
                is ReviewState.Rating -> state.copy(comment = comment)
                is ReviewState.Submitting -> state
            }
        }
    }

    override fun onRatingSelected(criteria: String, rating: Int) {
        state.value = state.value.let { state ->
            when (state) {
                is ReviewState.Initialising -> error("Unexpected state: Initialising")
                is ReviewState.Rating -> {
                    // Out-of-range input is clamped, so 7 becomes 5 and 0 becomes 1.
                    val ratingValue = rating.coerceIn(1, 5)
                    // Emitting can suspend, so it runs in a coroutine because this callback is not
                    // suspending.
                    viewModelScope.launch {
                        effects.emit(RatingCriteria(criteria, ratingValue))
                    }
                    state.copy(
                        ratings = state.ratings.map {
                            // Each entry with a matching criteria is updated, and all other
                            // entries are kept as they are.
                            when (it.criteria) {
                                criteria -> it.copy(rating = ratingValue)
                                else -> it
                            }
                        }
                    )
                }

                is ReviewState.Submitting -> state
            }
        }
    }

    /**
     * On success or a Generic error the screen closes. On Interrupt the state goes back to Rating
     * with the submitted ratings and no comment, so the user can try again. A null comment is sent
     * as an empty string.
     */
    private fun sendRatings(ratings: List<RatingBarData>, comment: String?) {
        viewModelScope.launch {
            when (
                val result = submitRatingAction.submit(args.rideId, args.rideVersion, ratings, comment.orEmpty())
            ) {
                is Result.Success -> effects.emit(
                    CloseScreen(
                        areRatingsValid(ratings)
                    )
                )
                is Result.Failure -> when (result.error) {
                    RatingSubmitter.SubmitError.Interrupt ->
                        state.value = ReviewState.Rating(ratings = ratings, comment = null)
                    is RatingSubmitter.SubmitError.Generic ->
                        effects.emit(CloseScreen(areRatingsValid(ratings)))
                }
            }
        }
    }

    /**
     * Zero ratings are ignored, so [5, 4, 0] gives an average of 4.5. With no positive ratings,
     * average() returns NaN.
     */
    private fun areRatingsValid(ratings: List<RatingBarData>): Boolean =
        ratings.filter { it.rating > 0 }
            .map { it.rating }
            .average()
            .isHighRating()

    init {
        viewModelScope.launch {
            when (
                val result = getRatingCriteriaAction.loadRatingData(args.rideId)
            ) {
                is Result.Success ->
                    state.value = state.value.let {
                        // Loading only ever moves the state out of Initialising.
                        check(it is ReviewState.Initialising) { "Unexpected state" }
                        ReviewState.Rating(result.data, null)
                    }

                is Result.Failure -> {
                    // If loading fails, the screen still becomes usable with no criteria, and the
                    // error message is sent on laterFlow.
                    state.value = state.value.let {
                        check(it is ReviewState.Initialising) { "Unexpected state" }
                        ReviewState.Rating(emptyList(), null)
                    }
                    effects.emit(LoadRequest(result.error.message))
                }
            }
        }
    }

    override fun onRatingDismissed() {
        state.value = state.value.let {
            when (it) {
                is ReviewState.Initialising -> it
                is ReviewState.Rating -> {
                    // A dismissal submits without a comment, but the Submitting state keeps the
                    // current comment.
                    sendRatings(it.ratings.mapRatingItems(), null)
                    // Once in Submitting, further callbacks are ignored until a submission result
                    // arrives.
                    ReviewState.Submitting(it.ratings.mapRatingItems(), it.comment)
                }

                is ReviewState.Submitting -> it
            }
        }
    }

    override fun onLaterClicked() {
        state.value = state.value.let {
            when (it) {
                is ReviewState.Initialising -> it
                is ReviewState.Rating -> {
                    // Unlike a dismissal, this sends the ratings unmapped and includes the
                    // comment.
                    sendRatings(it.ratings, it.comment)
                    ReviewState.Submitting(it.ratings, it.comment)
                }

                is ReviewState.Submitting -> it
            }
        }
    }
}
