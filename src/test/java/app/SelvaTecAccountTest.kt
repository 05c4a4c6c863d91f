package app

import android.app.DatePickerDialog
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import launcher.submitHostedPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.Catalogue
import server.Provider

/** A user without a SelvaTec account fills in SelvaTec's customer form before adding a payment method there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class SelvaTecAccountTest : BackendTest(catalogue = Catalogue(provider = Provider(psp = "selvatec", features = setOf("payment"),
    ridePaymentMethodTypes = listOf("selvatec"), selvaTecPaymentMethodTypes = listOf("card", "sepa_debit")))) {

    @Test
    fun `the customer form opens SelvaTec's page once the account is made, not for a minor`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450306", "Ada", "Lovelace", "al@example.org")
        server.selvaTec.confirming = true
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("Payment", 30_000).tap("Payment").waitFor("Add", 20_000)
        phone.tap("Add").tap("SEPA direct debit").waitFor("Postcode", 20_000)
        // The form starts with the user's name and e-mail.
        assertTrue(phone.screen().toString(), phone.screen().containsAll(listOf("Ada", "Lovelace", "al@example.org")))
        phone.type("Street and number", "Unter den Linden 1").type("City", "Berlin").type("Postcode", "10117")
        // The picker starts at today: a minor, whom SelvaTec refuses.
        phone.tap("Date of birth").tap("OK").tap("Continue").waitFor("SelvaTec customers must be 18 or older.", 20_000).tap("OK")
        assertEquals(false, user.selvaTecCustomer)
        phone.tap("Date of birth")
        (ShadowDialog.getLatestDialog() as DatePickerDialog).updateDate(1990, 3, 1)
        // Made a customer, the user goes on to SelvaTec's page for the SEPA debit.
        phone.tap("OK").waitFor("1990-04-01").tap("Continue").waitFor("Add SEPA direct debit", 20_000)
        assertTrue(user.selvaTecCustomer)
        phone.submitHostedPage(server, "DE89 •••• 3000").waitFor("DE89 •••• 3000", 20_000)
        assertEquals("selvatec", server.paymentMethods.of(user).single()["payment_method_type"])
    }
}
