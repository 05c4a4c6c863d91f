package app

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.ride.view.RideStatusFragment
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A user with a ride in progress starts on that ride's screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class CurrentRideStartTest : BackendTest() {

    @Test
    fun `a ride in progress leads to its ride screen`() {
        introSeenAndLocationGranted() // the slides were shown before
        val user = server.accounts.addRegisteredUser("+4915123450102", "Katherine", "Johnson", "kj@example.org")
        server.rides.add(user, "cancelled") // over: not current
        val ride = server.rides.add(user, "driver_accepted")

        val phone = Phone().launch().logIn(server, user.phoneNumber)
        // The start-up checks route to the ride's status screen (RideDestination), which shows that ride.
        var shown: RideStatusFragment? = null
        for (i in 1..200) {
            shown = fragments((phone.activity as FragmentActivity).supportFragmentManager).filterIsInstance<RideStatusFragment>().firstOrNull()
            if (shown != null) break
            phone.waitFor(100)
        }
        assertEquals(phone.screen().toString(), ride.id, shown?.arguments?.getString("rideId"))
        assertTrue(phone.screen().toString(), "Back" in phone.screen())
        assertEquals(emptyList<Any>(), server.crashReports.events.filter { it["level"] == "fatal" }.map { it["exception"].toString().take(300) }) // the phone didn't crash
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
