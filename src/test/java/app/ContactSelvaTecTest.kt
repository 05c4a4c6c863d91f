/*
 * Fills the direct-debit form of the payment screen with a date of birth that makes the payment
 * provider refuse the user. It checks that only one support prompt appears. It also checks that
 * the prompt's e-mail action addresses the provider's support, with the user's id in the subject.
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

/** A refusal from the backend (422) offers an e-mail to SelvaTec's support, from the user's support details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class ContactSelvaTecTest : BackendTest(catalogue = Catalogue(provider = Provider(psp = "selvatec", features = setOf("payment"),
    ridePaymentMethodTypes = listOf("selvatec"), selvaTecPaymentMethodTypes = listOf("card", "sepa_debit")))) {

    @Test
    fun `SelvaTec's refusal of a minor offers an e-mail to SelvaTec's support`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450307", "Ada", "Lovelace", "al@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("Payment", 30_000).tap("Payment").waitFor("Add", 20_000)
        // Add, then the direct-debit entry, opens the form; waiting for the postcode field means
        // the form is ready for typing.
        phone.tap("Add").tap("SEPA direct debit").waitFor("Postcode", 20_000)
        phone.type("Street and number", "Unter den Linden 1").type("City", "Berlin").type("Postcode", "10117")
        // The picker starts at today: a minor, whom SelvaTec refuses.
        phone.tap("Date of birth").tap("OK").tap("Continue").waitFor("Please contact our support team.", 20_000)
        // One support dialog over the form's own message.
        assertEquals(1, phone.screen().count { it == "Please contact our support team." })
        // The prompt's button hands a chooser intent to the system, and the mail is the intent
        // wrapped inside it.
        phone.tap("Send email")
        val mail = phone.elsewhere.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf("support@selvatec.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // The subject ends with the backend id of the account made above.
        assertEquals("Support request ${user.id}", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
