/*
 * Drives the app under Robolectric to add a card through SelvaTec's hosted page for a SelvaTec
 * customer, with the provider set to selvatec for rides and to card and sepa_debit methods. The
 * page is submitted twice with the same card. The first time, the backend's SelvaTec is not
 * confirming, so the page must stay and no method may exist. After confirming is turned on, the
 * card must be listed and stored.
 */
package app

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
import server.Catalogue
import server.Provider

/** A SelvaTec customer adds a card on the provider's hosted page, opened from the payment overview's add menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class AddSelvaTecMethodTest : BackendTest(catalogue = Catalogue(provider = Provider(psp = "selvatec", features = setOf("payment"),
    ridePaymentMethodTypes = listOf("selvatec"), selvaTecPaymentMethodTypes = listOf("card", "sepa_debit")))) {

    @Test
    fun `a card entered on SelvaTec's page is saved once SelvaTec confirms it`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450305", "Ada", "Lovelace", "al@example.org")
        user.selvaTecCustomer = true
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("Payment", 30_000).tap("Payment").waitFor("Add", 20_000)
        phone.tap("Add").tap("Credit card").waitFor("Add credit card", 20_000)
        // Not confirmed by SelvaTec: the page stays and nothing is saved.
        phone.submitHostedPage(server, "Visa 4242")
        assertTrue(phone.screen().toString(), "Add credit card" in phone.screen())
        assertEquals(emptyList<Any>(), server.paymentMethods.of(user))
        // Turned on only after the refused submission is checked; set earlier, the first submit
        // would already save the card.
        server.selvaTec.confirming = true
        phone.submitHostedPage(server, "Visa 4242").waitFor("Visa 4242", 20_000)
        // The stored type is the provider's selvatec, not card; single() fails on none or several
        // methods.
        assertEquals("selvatec", server.paymentMethods.of(user).single()["payment_method_type"])
    }
}
