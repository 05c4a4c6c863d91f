package app

import app.prefs.PreferencesHolder
import auth.UserAuth
import auth.UserAuthRepositoryProvider
import com.google.firebase.analytics.FirebaseAnalytics
import launcher.Phone
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.Catalogue
import server.Provider

/** Consent: a user who didn't allow tracking has nothing sent to Firebase Analytics (its stand-in), though the provider's analytics_tracking feature is on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class AnalyticsConsentTest : BackendTest(Catalogue(provider = Provider(features = setOf("analytics_tracking")))) {

    @Test
    fun `the location priming's events of a user who did not allow tracking are not tracked`() {
        PreferencesHolder.getSharedPreferences().edit().putBoolean("didShowOnboarding", true).commit()
        val user = server.accounts.addRegisteredUser("+4915123450113", "Grace", "Hopper", "grace@example.org")
        user.analyticsTracking = false
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())

        // Logged in on an earlier start, as in AnalyticsTest.
        UserAuthRepositoryProvider.instance.getUserAuthRepository().setToken(UserAuth(server.accounts.login(user.phoneNumber).first.token, user.id))

        val phone = Phone().launch().waitFor("Share your location", 30_000)
        phone.tap("Allow").waitFor(1_000)
        // The priming showed its screen and the tap was logged, but tracking is inactive: nothing reaches analytics.
        assertEquals(phone.screen().toString(), emptyList<String>(), analytics.loggedEvents())
    }
}
