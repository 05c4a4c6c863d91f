/*
 * Supplies the Firebase instance, the session-and-profile tracking configuration and the Tracker
 * built from both.
 */
package tracking

import android.app.Application
import app.bootstrap.SessionRepository
import com.google.firebase.analytics.FirebaseAnalytics
import tracking2.DefaultEventValidator
import app.userprofile.UserProfileRepository

class TrackingModule {
  fun provideAnalytics(application: Application): FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

  fun provideTrackingConfiguration(
    bootstrapRepository: SessionRepository,
    userProfileRepository: UserProfileRepository
  ): ApiResultMapper = BootstrapTrackingConfiguration(bootstrapRepository, userProfileRepository)

  fun provideTracker(
    firebaseAnalytics: FirebaseAnalytics,
    trackingConfiguration: ApiResultMapper
  ): Tracker {
    // Each call builds a new Tracker with its own validator, and constructing it subscribes to the
    // tracking states straight away.
    return Tracker(firebaseAnalytics, trackingConfiguration, DefaultEventValidator())
  }
}
