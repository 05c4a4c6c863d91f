package app

import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.planRide
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A provider that takes no payments (the stand-in's default) offers rides without a fare: the payment box books without a method; the map's Back at the options step; leaving the status gives a new home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class FreeRideTest : BackendTest() {

    @Test
    fun `a ride without a fare is booked without a payment method`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450073", "Alan", "Turing", "alan@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).planRide("alex", "Alexanderplatz", "tor", "Brandenburger Tor")
        // The map's Back at the options step goes back to the destination, and there to the pickup, each to be confirmed again.
        phone.tap("Back").waitFor("Where are you going?", 10_000).waitFor(3_000)
        assertTrue(phone.screen().toString(), "Where are you going?" in phone.screen() && "Depart now" !in phone.screen())
        phone.tap("Back").waitFor("Who is going, and from where?", 10_000).waitFor(3_000)
        assertTrue(phone.screen().toString(), "Who is going, and from where?" in phone.screen())
        phone.tap("Confirm location").waitFor("Where are you going?", 10_000).tap("Confirm location").waitFor("Depart now", 30_000)
        phone.tap("Confirm").waitFor("Book ride", 30_000).waitFor(2_000).tap("Book ride").waitFor("Pickup in", 30_000)
        val ride = server.rides.byStatus(user, "driver_accepted", 1).first.single()
        assertNull(ride.toString(), ride["payment_method"])
        assertEquals(ride.toString(), "stellwerk-mitte-direct", (ride["booked_solution"] as Map<*, *>)["id"])
        // The status's Back, and the phone's, give a new home, from which a second ride is booked; the first stays booked.
        phone.tap("Back").waitFor("When do you want to leave?", 10_000)
        phone.planRide("alex", "Alexanderplatz", "tor", "Brandenburger Tor").tap("Confirm").waitFor("Book ride", 30_000).waitFor(2_000)
        phone.tap("Book ride").waitFor("Pickup in", 30_000).back().waitFor("When do you want to leave?", 10_000)
        assertEquals(phone.screen().toString(), listOf("driver_accepted", "driver_accepted"), server.rides.of(user).map { it.status })
    }
}
