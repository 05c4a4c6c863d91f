package app.rating

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.destination.Rating
import app.navigator.NavigatorProvider
import app.theme.AppTheme
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import kotlinx.coroutines.rx3.await
import rating.ui.RatingContent

/**
 * Rating of a finished ride. The screen closes once the view model reports the ratings as sent.
 */
@Composable
fun RatingScreen(
    screen: Rating,
    viewModel: ViewModel = viewModel<RatingViewModel2>(
        factory = RatingViewModelFactory(screen.ratingArgs),
    ),
) {
    // A ViewModel of any other type fails this cast.
    viewModel as RatingViewModel2
    // The host context must implement NavigatorProvider, or this cast throws.
    val navigator = (LocalContext.current as NavigatorProvider).navigator
    val state = viewModel.ratingState.collectAsStateWithLifecycle()
    val activity = LocalContext.current as Activity
    val review = viewModel<ReviewViewModel>(factory = ReviewViewModelFactory)
    val reviewManager = remember(activity) { ReviewManagerFactory.create(activity) }
    LaunchedEffect(review) { review.prepareReviewFlow(reviewManager.reviewInfo()) }

    // A high rating asks for a review in the Play store (its in-app review) before the screen closes.
    LaunchedEffect(viewModel) {
        viewModel.ratingFlow.collect { showPlayStoreRating ->
            if (showPlayStoreRating.unboxImpl()) review.launchReviewFlow2(reviewManager, activity).await()
            navigator.navigateBack()
        }
    }

    // RatingContent is built on Material 3, so the screen gets a Material 3 scaffold whose
    // snackbar host shows the content's messages.
    val snackbarHostState = remember { SnackbarHostState() }
    AppTheme {
        Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
            Box(Modifier.padding(padding)) {
                RatingContent(
                    state.value,
                    snackbarHostState,
                    viewModel.laterFlow,
                    remember(viewModel) { { onEvent(it, viewModel) } },
                )
            }
        }
    }
}

/**
 * Submit sends the ratings with the comment, cancel sends them without it.
 */
private fun onEvent(event: RatingEvent, viewModel: RatingViewModel2) = when (event) {
    is RatingEvent.OnChangeRating -> viewModel.onRatingSelected(event.criteria, event.rate)
    is RatingEvent.OnUpdateComment -> viewModel.onFeedbackSubmitted(event.text)
    RatingEvent.SubmitRating -> viewModel.onLaterClicked()
    RatingEvent.OnCancelClick -> viewModel.onRatingDismissed()
}

/** The Play store's review info, once its request is answered. */
private fun ReviewManager.reviewInfo(): Single<Optional<ReviewInfo>> = Single.create { emitter ->
    requestReviewFlow().addOnCompleteListener { task ->
        if (task.isSuccessful) emitter.onSuccess(Optional.of(task.result)) else emitter.onError(task.exception ?: ReviewException(-100))
    }
}
