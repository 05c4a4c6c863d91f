package app.rating

import app.text.TextRef
import app.ui.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Kotlin copy of RatingViewModel2.java: RatingViewModel overrides the flows as properties, which
 * the Java form can't declare. This is the contract the rating screen uses.
 */
abstract class RatingViewModel2 : BaseViewModel() {
    /** Messages for the snackbar, e.g. when the criteria could not be loaded. */
    abstract val laterFlow: Flow<TextRef>

    /** Emits once the ratings were sent and the screen closes. */
    abstract val ratingFlow: Flow<ShowPlayStoreRating>

    abstract val ratingState: StateFlow<RatingViewState>

    abstract fun onFeedbackSubmitted(comment: String)

    abstract fun onLaterClicked()

    abstract fun onRatingDismissed()

    abstract fun onRatingSelected(criteria: String, rating: Int)
}
