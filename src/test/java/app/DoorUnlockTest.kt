/*
 * Sets up an accepted ride whose autonomous vehicle waits at the pickup, logs in, and slides the
 * unlock control on the ride status screen. It then checks that the vehicle's door state changed
 * on the server and that the screen shows the unlocking state.
 */
package app

import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Rides

/** The ride status screen unlocks the door of an autonomous vehicle. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class DoorUnlockTest : BackendTest() {

    @Before
    fun phoneReady() {
        introSeenAndLocationGranted()
    }

    @Test
    fun `the door of an autonomous vehicle waiting at the pickup is unlocked by sliding`() {
        val user = server.accounts.addRegisteredUser("+4915123450142", "Alan", "Turing", "at@example.org")
        // The fare map and the booked solution id below use the same key, so the booked solution
        // has a fare.
        val ride = server.rides.add(user, "driver_accepted", productId = "stellwerk-mitte", solutionFares = mapOf("stellwerk-mitte-direct" to 610))
        ride.bookedSolutionId = "stellwerk-mitte-direct"
        // The vehicle object is kept in a variable so its door state can be read after the slide.
        val vehicle = Rides.Vehicle("B-DM 42", autonomous = true).apply { atPickup = true }
        ride.vehicle = vehicle

        // The autonomous ride's onboarding shows once over the status screen; back closes it.
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Pickup in", 40_000).back()
        phone.waitFor("Slide to unlock the door.")
        phone.slide("Slide to unlock").waitFor("Unlocking", 5_000)
        assertEquals("unlocked", vehicle.doorState)
        assertTrue(phone.screen().toString(), "Unlocking…" in phone.screen())
    }
}
