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
import server.Catalogue
import server.Product
import server.Station

/**
 * The point the map stands on becomes the origin, named by the phone's geocoder, and the user confirms it; with a
 * product whose rides end at fixed stations, the destination snaps to the nearest station.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class MapPointTest : BackendTest(
    Catalogue(products = listOf(Product(stations = listOf(Station("st-hackescher", 52.5225, 13.4022, "Hackescher Markt"), Station("st-ostbahnhof", 52.5103, 13.4348, "Ostbahnhof"))))),
            ) {

    @Test
    fun `the map's point is reverse geocoded into the origin's address, which the user confirms`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123451203", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        // Without the phone's location, the map stands in the service area's middle (52.516, 13.392); the nearest
        // address the geocoder knows is the Brandenburger Tor's.
        phone.waitFor("Now", 30_000).tap("Now").tap("Confirm").waitFor("Pariser Platz, Berlin", 30_000)
        assertTrue(phone.screen().toString(), "Pariser Platz, Berlin" in phone.screen())
        phone.waitFor(2_000).tap("Confirm location").waitFor("Where are you going?", 30_000)
        val origin = server.booking.inquiries.last()["departure"] as server.Fields
        assertTrue(server.booking.inquiries.toString(), origin.optDouble("lat") == 52.516 && origin.optDouble("lng") == 13.392)
        // The destination the booking proposes is an address, not a station: the fixed station sheet puts the nearest
        // station in its place, which the user confirms.
        phone.waitFor("Hackescher Markt", 30_000).waitFor(2_000).tap("Confirm location").waitFor("Depart now", 30_000)
        val destination = server.booking.inquiries.last()["arrival"] as server.Fields
        assertTrue(server.booking.inquiries.toString(), destination.optDouble("lat") == 52.5225 && destination.optDouble("lng") == 13.4022)
    }
}
