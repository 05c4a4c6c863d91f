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

/** Search an origin through the geocoding service; the chosen place becomes the booking's origin. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class SearchTest : BackendTest() {

    @Test
    fun `the user searches a place by name and picks it as the origin`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123451202", "Grace", "Hopper", "grace@example.org")
        server.rides.add(user, "dropped_off")
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        phone.waitFor("Now", 30_000).tap("Now").tap("Confirm").waitFor("Who is going, and from where?", 30_000).waitFor(3_000)
        val sheet = phone.screen()
        // The origin sheet's location row (below its title) opens the search, with the user's recent ride.
        phone.tap(sheet[sheet.indexOf("Who is going, and from where?") + 1]).waitFor("RECENT RIDES", 20_000)
        // The search field, under its label, holds the origin.
        val search = phone.screen()
        phone.type(search[search.indexOf("Where from?") + 1], "alex").waitFor("Alexanderplatz", 20_000)
        assertTrue(phone.screen().toString(), "Brandenburger Tor" !in phone.screen())
        phone.tap("Alexanderplatz").waitFor("Confirm location", 30_000).waitFor(2_000)
        assertTrue(server.geocoding.queries.toString(), "alex" in server.geocoding.queries)
        assertTrue(phone.screen().toString(), "Alexanderplatz" in phone.screen())
    }
}
