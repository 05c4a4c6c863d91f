package app

import app.prefs.PreferencesHolder
import com.google.firebase.analytics.FirebaseAnalytics
import launcher.Phone
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.Catalogue
import server.Provider

/** With the provider's analytics_tracking feature on, the events of a user who allowed tracking reach Firebase Analytics (its stand-in). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class AnalyticsTest : BackendTest(Catalogue(provider = Provider(features = setOf("analytics_tracking")))) {

    @Test
    fun `the location priming's events of a user who allowed tracking reach analytics`() {
        PreferencesHolder.getSharedPreferences().edit().putBoolean("didShowOnboarding", true).commit()
        val user = server.accounts.addRegisteredUser("+4915123450013", "Grace", "Hopper", "grace@example.org")
        user.analyticsTracking = true
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())

        // Logged in through the app: the tracker, built logged out, reads the provider's feature from the bootstrap
        // asked without a token.
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Share your location", 30_000)
        phone.tap("Allow").waitFor(1_000)
        // The priming's screen view (a raw event, sent as a screen view) and its tap (prefixed with "A_").
        assertEquals(phone.screen().toString(), listOf("screen_view:dialogLocation", "A_dialogue_location_grant_cta_tap"), analytics.loggedEvents())
    }
}
