package app

import app.prefs.PreferencesHolder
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
import server.Catalogue
import server.Product
import server.Station

/**
 * In the origin search the user stars two places as favourites, lists them, unstars one, finds a station among
 * the results and lists the product's stations, saves a home address and picks the remaining favourite.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class FavouritesTest : BackendTest(Catalogue(products = listOf(Product(features = setOf("station_search"), stations = stations)))) {

    @Test
    fun `the user keeps favourite places and a home address in the search`() {
        val prefs = PreferencesHolder.getSharedPreferences()
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123451203", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        phone.waitFor("Now", 30_000).tap("Now").tap("Confirm").waitFor("Who is going, and from where?", 30_000).waitFor(3_000)
        val sheet = phone.screen()
        phone.tap(sheet[sheet.indexOf("Who is going, and from where?") + 1]).waitFor("Favorites", 20_000)
        val field = phone.screen().let { it[it.indexOf("Where from?") + 1] }
        // Star two results; the star then offers to remove them.
        phone.type(field, "hauptbahnhof").waitFor("Berlin Hauptbahnhof", 20_000).tap("Add to favorites").waitFor("Remove from favorites")
        phone.type("hauptbahnhof", "alex").waitFor("Alexanderplatz", 20_000).tap("Add to favorites").waitFor("Remove from favorites")
        phone.type("alex", "").waitFor("Favorites", 20_000).tap("Favorites").waitFor("FAVORITES")
        assertTrue(phone.screen().toString(), listOf("Berlin Hauptbahnhof", "Alexanderplatz").all { it in phone.screen() })
        assertEquals(2, Regex("placeId").findAll(prefs.getString("Favourites", "")!!).count())
        // Unstar one: the list and the phone's store keep only the other.
        phone.type("Search for an address", "alex").waitFor("Remove from favorites", 20_000).tap("Remove from favorites")
            .waitFor("Add to favorites").type("alex", "").waitFor("FAVORITES", 20_000)
        assertTrue(phone.screen().toString(), "Alexanderplatz" !in phone.screen() && "Berlin Hauptbahnhof" in phone.screen())
        assertTrue(prefs.getString("Favourites", "")!!.let { "pl-hbf" in it && "pl-alex" !in it })
        // Stations: one found by the search, and the product's stations under their filter.
        phone.type("Search for an address", "wedding").waitFor("S Wedding", 20_000)
        assertTrue(phone.screen().toString(), "S Wedding" in phone.screen() && "Alexanderplatz" !in phone.screen())
        phone.type("wedding", "").waitFor("Stations", 20_000).tap("Stations").waitFor("S Nordbahnhof", 20_000)
        assertTrue(phone.screen().toString(), listOf("STATIONS", "S Wedding", "S Nordbahnhof").all { it in phone.screen() })
        // A home address, saved from its own search.
        phone.tap("Home").waitFor("Enter your home address", 20_000).type("Enter your home address", "museum")
            .waitFor("Museum für Naturkunde", 20_000).tap("Museum für Naturkunde").waitFor("Home address saved", 20_000)
        assertTrue(prefs.getString("UserSavedAddressesKey", "")!!.contains("pl-museum"))
        // The favourite becomes the origin.
        phone.waitFor("Berlin Hauptbahnhof", 20_000).tap("Berlin Hauptbahnhof").waitFor("Confirm location", 30_000)
        assertTrue(phone.screen().toString(), phone.screen().any { "Europaplatz" in it || "Hauptbahnhof" in it })
    }

    companion object {
        private val stations = listOf(Station("st-wedding", 52.5428, 13.3661, "S Wedding"), Station("st-nord", 52.5323, 13.3888, "S Nordbahnhof"))
    }
}
