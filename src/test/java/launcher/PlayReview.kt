package launcher

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the Play store's in-app review, which Robolectric doesn't have: ReviewManagerFactory.create hands out
 * Play Core's own testing manager (FakeReviewManager: a review info at once, a review flow that completes at once);
 * [launched] counts the review flows the app launched. Installed for every test by robolectric.properties.
 */
@Implements(value = ReviewManagerFactory::class, isInAndroidSdk = false)
class PlayReview {
    companion object {
        @JvmStatic
        var launched = 0

        @JvmStatic
        @Implementation
        fun create(context: Context): ReviewManager = object : FakeReviewManager(context) {
            override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> = super.launchReviewFlow(activity, info).also { launched++ }
        }
    }
}
