package app.rating

import com.google.android.play.core.review.ReviewInfo
import io.reactivex.rxjava3.core.Single
import java.util.Optional

/**
 * Stands in for the app store's in-app review: this build has no store to ask, so it answers no
 * review flow (an empty review info) unless a test sets [reviewInfo]. Its answer is what
 * [ReviewViewModel.prepareReviewFlow] takes.
 */
object InAppReviewStore {
    var reviewInfo: Single<Optional<ReviewInfo>> = Single.just(Optional.empty())
}
