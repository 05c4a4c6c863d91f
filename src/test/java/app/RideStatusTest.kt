package app

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.math.abs
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.StandInMap
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The status screen of a booked ride shows its status and pickup time, and follows the ride to its next status. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class RideStatusTest : BackendTest() {

    @Test
    fun `the ride status screen follows a booked ride`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450131", "Grace", "Hopper", "gh@example.org")
        val ride = server.rides.add(user, "driver_accepted", productId = "stellwerk-mitte", solutionFares = mapOf("stellwerk-mitte-direct" to 610))
        ride.bookedSolutionId = "stellwerk-mitte-direct"
        val pickup = Instant.parse(((ride.json()["pickup"] as Map<*, *>)["display_times"] as List<*>).single() as String)
        val pickupTime = DateTimeFormatter.ofPattern("h:mm").withZone(ZoneId.of("Europe/Berlin")).format(pickup)

        // The current ride opens at the start; its status header and the pickup time (the product's time zone) show.
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Pickup in", 40_000)
        assertTrue(phone.screen().toString(), phone.screen().any { Regex("$pickupTime\\D.*").matches(it) })
        // The status names the minutes left until the pickup (10 when the ride was booked).
        assertTrue(phone.screen().toString(), phone.screen().any { Regex("Pickup in ([5-9]|10) min").matches(it) })
        // The vehicle's position (AES-GCM sealed by the stand-in with the key it handed out) is a marker on the map.
        assertTrue(vehicleShown(phone, 52.5213, 13.3777))
        // The booked route (one leg, pickup to drop-off) is drawn.
        assertTrue(StandInMap.shown.any { map -> map.shapes.any { it is PolylineOptions && it.points.size == 2 && near(it.points[0], 52.5163, 13.3777) } })
        // The vehicle picks the passenger up: the change stream tells the app, which shows the drop-off.
        server.rides.advance(ride)
        phone.waitFor("Arrival at Hauptbahnhof", 20_000)
        assertTrue(phone.screen().toString(), phone.screen().any { Regex("Arrival at Hauptbahnhof in 2[0-5] min").matches(it) })
        assertTrue(vehicleShown(phone, 52.5163, 13.3777))
    }

    private fun vehicleShown(phone: Phone, lat: Double, lng: Double): Boolean {
        for (i in 1..100) {
            if (StandInMap.shown.any { map -> map.markers.any { near(it.position, lat, lng) } }) return true
            phone.waitFor(100)
        }
        return false
    }

    private fun near(point: LatLng, lat: Double, lng: Double) = abs(point.latitude - lat) < 1e-6 && abs(point.longitude - lng) < 1e-6
}
