/*
 * Drives the app under Robolectric to add a SEPA direct debit through Stripe, with sepa_debit as
 * the provider's only Stripe method. The backend's Stripe is authorising from the start. The test
 * checks that the form is prefilled with name and e-mail and that a typed IBAN is uppercased and
 * grouped in fours. It then checks that an IBAN one digit off is refused with an error dialog and
 * that a valid one is saved and listed masked.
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

/** A SEPA direct debit (holder, e-mail, IBAN) added from the payment overview's add menu through Stripe (the stand-in's). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class AddSepaTest : BackendTest(catalogue = Catalogue(provider = Provider(features = setOf("payment"),
    ridePaymentMethodTypes = listOf("stripe"), stripePaymentMethodTypes = listOf("sepa_debit")))) {

    @Test
    fun `the IBAN is grouped as typed, a wrong one is refused by Stripe, a right one is saved and listed`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450302", "Ada", "Lovelace", "al@example.org")
        server.stripe.authorising = true
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("Payment", 30_000).tap("Payment").waitFor("Add", 20_000)
        phone.tap("Add").tap("SEPA direct debit").waitFor("IBAN", 20_000)
        // The form starts with the user's name and e-mail.
        assertTrue(phone.screen().toString(), phone.screen().containsAll(listOf("Ada Lovelace", "al@example.org")))
        // One digit off: Stripe's check of the IBAN fails.
        phone.type("IBAN", "de89-3704 0044 0532 0130 01").waitFor("DE89 3704 0044 0532 0130 01")
        phone.tap("Save").waitFor("This IBAN is not valid.", 20_000)
        assertTrue(phone.screen().toString(), "This IBAN is not valid." in phone.screen())
        // Dismisses the error dialog so the IBAN field can be typed into again.
        phone.tap("OK")
        // The list keeps the first and last four characters, e.g. DE89370400440532013000 shows as
        // DE89 and 3000 around the dots.
        phone.type("IBAN", "DE89370400440532013000").tap("Save").waitFor("DE89 •••• 3000", 20_000)
        assertTrue(phone.screen().toString(), "SEPA direct debit" in phone.screen())
    }
}
