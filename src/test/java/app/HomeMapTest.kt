package app

import app.prefs.PreferencesHolder
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import launcher.LocationOn
import launcher.Phone
import launcher.StandInMap
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Catalogue
import server.Product
import server.Station

/** The home map of a registered user: choose one of two products; the chosen product's stations are loaded, its area and the user's location drawn. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class HomeMapTest : BackendTest(
    catalogue = Catalogue(
        products = listOf(
            Product(),
            Product(
                id = "stellwerk-nord", name = "Stellwerk Nord", description = "Rides between the stations of the north",
                serviceArea = listOf(52.54 to 13.30, 52.54 to 13.40, 52.60 to 13.40, 52.60 to 13.30),
                stations = listOf(
                    Station("st-pankow", 52.569, 13.402 - 0.01, "S Pankow"),
                    Station("st-wedding", 52.5428, 13.3661, "S Wedding"),
                    Station("st-tegel", 52.59, 13.2877, "Tegel (outside)"),
                ),
            ),
        ),
    ),
            ) {

    @Test
    fun `the user picks the second product at home, which is stored and whose stations the app loads`() {
        introSeenAndLocationGranted()
        LocationOn.locate(52.55, 13.35)
        val user = server.accounts.addRegisteredUser("+4915123451201", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        // Two products and no choice stored yet: the home screen's product sheet offers both, from the bootstrap.
        phone.waitFor("Menu", 30_000).waitFor("Stellwerk Nord", 30_000)
        val sheet = phone.screen()
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Stellwerk Mitte", "Shared rides in the city centre", "Rides between the stations of the north")))
        assertEquals(null, PreferencesHolder.getSharedPreferences().getString("selected_product_id", null))

        phone.tap("Stellwerk Nord").waitFor(1_000).tap("Confirm").waitFor("When do you want to leave?", 30_000)
        // The choice is stored, the booking goes on to its time step, and the drawer's product switch names it.
        assertEquals("stellwerk-nord", PreferencesHolder.getSharedPreferences().getString("selected_product_id", null))
        // The map draws the chosen product's service area and the user's location.
        val map = StandInMap.shown.last()
        val nord = listOf(LatLng(52.54, 13.30), LatLng(52.54, 13.40), LatLng(52.60, 13.40), LatLng(52.60, 13.30))
        fun areas() = map.shapes.filterIsInstance<PolygonOptions>().map { it.points.distinct() }
        repeat(50) { if (areas() != listOf(nord) || map.markers.none { it.position == LatLng(52.55, 13.35) }) phone.waitFor(200) }
        assertEquals(map.shapes.toString(), listOf(nord), areas())
        assertTrue(map.shapes.toString(), map.markers.any { it.position == LatLng(52.55, 13.35) })
        phone.tap("Menu").waitFor("Log out", 10_000)
        assertTrue(phone.screen().toString(), "Stellwerk Nord" in phone.screen() && "Stellwerk Mitte" !in phone.screen())
    }
}
