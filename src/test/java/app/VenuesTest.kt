/*
 * Drives the app, logged in as a newly registered user, from the booking sheet to its search and
 * checks that both venues of the product given in the class header are listed under Places. The
 * catalogue reaches the server through BackendTest's constructor, so it is set before the test
 * runs.
 */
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
import server.Venue

/** A product with the feature "venues": its points of interest (GET venues) are listed under Places in the search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class VenuesTest : BackendTest(Catalogue(products = listOf(Product(features = setOf("venues"),
    venues = listOf(Venue("v-adlon", 52.5162, 13.3805, "Hotel Adlon", "hotel"), Venue("v-charite", 52.5253, 13.3775, "Charité Campus Mitte", "hospital")))))) {

    @Test
    fun `the product's points of interest are offered in the search`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123451205", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        // After the sheet's heading appears, 3 s more pass before the screen is read on the next
        // line.
        phone.waitFor("Now", 30_000).tap("Now").tap("Confirm").waitFor("Who is going, and from where?", 30_000).waitFor(3_000)
        val sheet = phone.screen()
        // The field is found by position, as the line right after the heading; if the heading were
        // the last line, the index would run past the list and the test would fail.
        phone.tap(sheet[sheet.indexOf("Who is going, and from where?") + 1]).waitFor("Places", 20_000).tap("Places").waitFor("Hotel Adlon", 20_000)
        // Only the first venue is waited for; the second must already be on the same screen, and a
        // failure prints the whole screen.
        assertTrue(phone.screen().toString(), "Charité Campus Mitte" in phone.screen())
    }
}
