/*
 * Logs in a registered user under a provider with tickets and promo codes enabled and opens the
 * drawer. It checks the header's names and the drawer's entries. It also checks that Legal opens a
 * screen of its own and that Imprint sends the user out of the app to a link ending in the imprint
 * path.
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
import server.Provider

/** The navigation drawer of a registered user at home, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class DrawerTest : BackendTest(catalogue = Catalogue(provider = Provider(features = setOf("tickets", "promo_codes")))) {

    @Test
    fun `the menu opens the drawer with the user's name and the provider's entries, which open their screens`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450002", "Grace", "Hopper", "grace@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber)

        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("Log out", 30_000)
        val drawer = phone.screen()
        // The bootstrap's flags decide the entries: tickets and promo codes on, payment off; support from the client's help URL.
        assertTrue(drawer.toString(), drawer.containsAll(listOf("Grace", "Hopper", "Account", "My rides", "My tickets", "Promo codes", "Legal", "Support")))
        // Entries for features the provider lacks must be absent; matching is on whole texts, so
        // longer labels that contain these words still pass.
        assertTrue(drawer.toString(), drawer.none { it == "Payment" || it == "Purchases" })

        phone.tap("Legal").waitFor(2_000)
        // Log out missing shows that the drawer has closed over the Legal screen.
        assertTrue(phone.screen().toString(), "Legal" in phone.screen() && "Log out" !in phone.screen())
        phone.back().waitFor("Menu", 10_000).tap("Menu").waitFor("Imprint", 10_000).tap("Imprint")
        assertTrue(phone.elsewhere.toString(), phone.elsewhere.any { it.dataString.orEmpty().endsWith("legal/imprint") })
    }
}
