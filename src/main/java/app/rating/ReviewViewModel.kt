package app.rating

import android.app.Activity
import app.ui.BaseViewModel
import java.util.Optional
import optional.unwrap
import logging.LogLevel
import logging.Logger

class ReviewViewModel(private val scheduler: f30.t_2) : BaseViewModel() {

  /**
   * Set by prepareReviewFlow; while it is null, launching the review flow only logs a warning.
   */
  private var reviewInfo: com.google.android.play.core.review.ReviewInfo? = null

  fun prepareReviewFlow(reviewInfo: f30.u_2<Optional<com.google.android.play.core.review.ReviewInfo>>) {
    // Review info already held means no new request; a failed request leaves it null, so calling
    // again retries.
    if (this.reviewInfo != null) {
      return
    }
    if (Logger.isEnabled(LogLevel.INFO)) {
      Logger.info(this, "Preparing review flow")
    }

    e40.a_2.a(
        compositeDisposable,
        reviewInfo
            .x(scheduler)
            .i { e ->
              if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.error(this, "Failed to request review flow", e)
              }
            }
            // A failed request leaves no review info instead of an error.
            .s(Optional.empty())
            .u { this.reviewInfo = it.unwrap() },
    )
  }

  fun launchReviewFlow2(
    reviewManager: com.google.android.play.core.review.ReviewManager,
    activity: Activity
  ): f30.b_2 {
    return f30.b_2.e { launchReview(reviewManager, activity) }
  }

  private fun launchReview(reviewManager: com.google.android.play.core.review.ReviewManager, activity: Activity): f30.b_2 {
    return reviewInfo?.let { info ->
      if (Logger.isEnabled(LogLevel.INFO)) {
        Logger.info(this, "Launching review flow")
      }
      createLaunchFlow(reviewManager, activity, info)
          .m(scheduler)
          .f { e ->
            if (Logger.isEnabled(LogLevel.ERROR)) {
              Logger.error(this, "Failed to launch review flow", e)
            }
          }
          // Errors are logged above and then completed silently.
          .h()
    }
        ?: run {
          if (Logger.isEnabled(LogLevel.WARN)) {
            Logger.warn(this, "Can't launch review flow because there is no review info", null)
          }
          f30.b_2.b()
        }
  }

  private fun createLaunchFlow(
      reviewManager: com.google.android.play.core.review.ReviewManager,
      activity: Activity,
      reviewInfo: com.google.android.play.core.review.ReviewInfo
  ): f30.b_2 {
    return f30.b_2.d { emitter ->
      val task = reviewManager.launchReviewFlow(activity, reviewInfo)
      // Both listeners report to the same emitter: success completes it, failure passes on the
      // exception.
      task.addOnSuccessListener { emitter.onComplete() }
      task.addOnFailureListener { e -> emitter.b(e) }
    }
  }
}
