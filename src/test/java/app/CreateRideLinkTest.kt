package app

import launcher.LocationOn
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

/** A create-ride app link opens the booking with the link's product, origin, destination and time; A pickup outside the area. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class CreateRideLinkTest : BackendTest() {

    @Test
    fun `the create-ride link's origin and destination are inquired without the user entering them`() {
        introSeenAndLocationGranted()
        LocationOn.locate(52.546, 13.39) // north of the service area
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

        // A link's pickup outside the service area: the booking tells so; so does Confirm location of a pickup
        // that My location put outside it.
        val outside = "The pickup is outside the service area."
        phone.open("https://127.0.0.1/create_ride?origin_lat=52.545&origin_lng=13.39&destination_lat=52.53&destination_lng=13.42&product_id=stellwerk-mitte")
        assertTrue(phone.screen().toString(), outside in phone.waitFor(outside, 30_000).screen())
        repeat(100) { if (outside in phone.screen()) phone.waitFor(200) }
        phone.tap("My location").waitFor(3_000).tap("Confirm location")
        assertTrue(phone.screen().toString(), outside in phone.waitFor(outside, 10_000).screen())
    }
}
