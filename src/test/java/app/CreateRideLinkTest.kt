package app

import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Fields

/** C10: a create-ride app link opens the booking with the link's product, origin, destination and time. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class CreateRideLinkTest : BackendTest() {

    @Test
    fun `C10 the create-ride link's origin and destination are inquired without the user entering them`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450101", "Grace", "Hopper", "grace@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("When do you want to leave?", 30_000)

        // No departure_time: the ride departs now. The app link host is the setting environment.appLinkHost.
        phone.open("https://127.0.0.1/create_ride?origin_lat=52.51&origin_lng=13.38&destination_lat=52.53&destination_lng=13.42&product_id=stellwerk-mitte")
        fun inquiredAt(leg: String, lat: Double, lng: Double) = server.booking.inquiries.any { inquiry ->
            (inquiry[leg] as Fields?)?.let { it.optDouble("lat") == lat && it.optDouble("lng") == lng } == true
        }
        repeat(150) { if (!inquiredAt("arrival", 52.53, 13.42)) phone.waitFor(200) }
        val seen = "${server.booking.inquiries} / ${phone.screen()}"
        assertTrue(seen, server.booking.inquiries.all { it["product_id"] == "stellwerk-mitte" })
        assertTrue(seen, inquiredAt("departure", 52.51, 13.38))
        assertTrue(seen, inquiredAt("arrival", 52.53, 13.42))
    }
}
