/*
 * Requests in-app review info from a Single, keeps it, and later launches the Play review flow
 * with it. prepareReviewFlow subscribes on the given scheduler, tracks that subscription in
 * compositeDisposable, and stores nothing when the request fails. launchReviewFlow2 must come
 * after that result has been stored, or no review is shown. Launch failures are logged and turned
 * into completion, and missing info only logs a warning, so callers never receive an error from
 * either of those cases.
 */
package app.rating

import android.app.Activity
import app.ui.BaseViewModel
import java.util.Optional
import optional.unwrap
import logging.LogLevel
import logging.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.plusAssign

class ReviewViewModel(private val scheduler: Scheduler) : BaseViewModel() {

  /**
   * Written only by prepareReviewFlow's subscription, and it stays null until that subscription
   * stores a value.
   */
  private var reviewInfo: com.google.android.play.core.review.ReviewInfo? = null

  fun prepareReviewFlow(reviewInfo: Single<Optional<com.google.android.play.core.review.ReviewInfo>>) {
    // After info is stored, later calls return without a new request. Calls made while the first
    // request is still pending subscribe again.
    if (this.reviewInfo != null) {
      return
    }
    if (Logger.isEnabled(LogLevel.INFO)) {
      Logger.info(this, "Preparing review flow")
    }

    compositeDisposable.plusAssign(
        reviewInfo
            .subscribeOn(scheduler)
            .doOnError { e ->
              if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.error(this, "Failed to request review flow", e)
              }
            }
            // A failed request leaves no review info instead of an error.
            .onErrorReturnItem(Optional.empty())
            .subscribe { this.reviewInfo = it.unwrap() },
    )
  }

  fun launchReviewFlow2(
    reviewManager: com.google.android.play.core.review.ReviewManager,
    activity: Activity
  ): Completable {
    // The defer makes reviewInfo be read at each subscription, so info stored after this call but
    // before subscribing is still used.
    return Completable.defer { launchReview(reviewManager, activity) }
  }

  private fun launchReview(reviewManager: com.google.android.play.core.review.ReviewManager, activity: Activity): Completable {
    return reviewInfo?.let { info ->
      if (Logger.isEnabled(LogLevel.INFO)) {
        Logger.info(this, "Launching review flow")
      }
      createLaunchFlow(reviewManager, activity, info)
          .subscribeOn(scheduler)
          .doOnError { e ->
            if (Logger.isEnabled(LogLevel.ERROR)) {
              Logger.error(this, "Failed to launch review flow", e)
            }
          }
          // Errors are logged above and then completed silently.
          .onErrorComplete()
    }
        ?: run {
          // With no prepared info, no review is shown, and the caller still gets plain completion.
          if (Logger.isEnabled(LogLevel.WARN)) {
            Logger.warn(this, "Can't launch review flow because there is no review info", null)
          }
          Completable.complete()
        }
  }

  private fun createLaunchFlow(
      reviewManager: com.google.android.play.core.review.ReviewManager,
      activity: Activity,
      reviewInfo: com.google.android.play.core.review.ReviewInfo
  ): Completable {
    // Each subscription starts launchReviewFlow once and ends it from the Task's success or
    // failure listener.
    return Completable.create { emitter ->
      val task = reviewManager.launchReviewFlow(activity, reviewInfo)
      task.addOnSuccessListener { emitter.onComplete() }
      task.addOnFailureListener { e -> emitter.onError(e) }
    }
  }
}
