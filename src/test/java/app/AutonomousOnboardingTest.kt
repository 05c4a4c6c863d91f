package app

import android.preference.PreferenceManager
import app.prefs.PreferencesHolder
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.Rides

/** A ride with an autonomous vehicle shows the autonomous-vehicle onboarding over the ride status, once. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class AutonomousOnboardingTest : BackendTest() {

    @Test
    fun `the autonomous-vehicle onboarding shows over the ride status and is kept as seen`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450143", "Alan", "Turing", "at@example.org")
        val ride = server.rides.add(user, "driver_accepted", productId = "stellwerk-mitte", solutionFares = mapOf("stellwerk-mitte-direct" to 610))
        ride.bookedSolutionId = "stellwerk-mitte-direct"
        ride.vehicle = Rides.Vehicle("B-DM 42", autonomous = true)
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Pickup in", 40_000).waitFor(2_000)
        // Its first page over the ride status; back closes it, which keeps it as seen for the next autonomous ride.
        assertTrue(phone.screen().toString(), phone.screen().last() == "Delete")
        phone.back()
        assertTrue(phone.screen().toString(), "Delete" !in phone.screen() && "Slide to unlock" in phone.screen())
        val prefs = listOf(PreferencesHolder.getSharedPreferences(), PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        assertTrue(prefs.any { it.getBoolean("is_autonomous_onboarding_seen", false) })
    }
}
