/*
 * Logs in a registered user under a provider that takes applications, then goes through the drawer
 * to the account screen. It follows the fare entry to its contact action and checks the mail
 * intent the app handed to the system.
 */
package app

import android.content.Intent
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Catalogue
import server.Provider

/** Where the provider takes applications, the account screen leads to an e-mail to support applying for a concessionary fare. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class ConcessionaryFareTest : BackendTest(catalogue = Catalogue(provider = Provider(features = setOf("apply_for_non_purchasable_personal_discounts")))) {

    @Test
    fun `the account screen applies for a concessionary fare by e-mail to support`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123451501", "Ada", "Lovelace", "al@example.org")

        val phone = Phone().launch().logIn(server, user.phoneNumber)
        // The account screen is reached through the drawer, and the last wait holds until the
        // screen has loaded the user's fare state.
        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("Log out", 30_000).tap("Account").waitFor("No concessionary fare applied", 20_000)
        phone.tap("No concessionary fare applied").waitFor("Contact us", 10_000).tap("Contact us")
        // The mail goes through the system's chooser to a mail app.
        val mail = phone.elsewhere.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The recipient array is read from the wrapped mail intent, not from the chooser intent
        // itself.
        assertEquals(listOf("support@stellwerk.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())
        assertEquals("Concessionary fare application", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
