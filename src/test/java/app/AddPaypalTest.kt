/*
 * Runs the app under Robolectric against the test backend, whose provider uses SelvaTec with
 * paypal among its method types, to check adding PayPal through Braintree. The test walks Menu,
 * Payment and Add to PayPal and leaves PayPal once while Braintree is not authorising, expecting
 * the Retry screen and nothing saved. It then turns authorising on and retries.
 */
package app

import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.leavePaypal
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Catalogue
import server.Provider

/** A SelvaTec customer adds a PayPal account through Braintree from the payment overview's add menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class AddPaypalTest : BackendTest(catalogue = Catalogue(provider = Provider(psp = "selvatec", features = setOf("payment"),
    ridePaymentMethodTypes = listOf("selvatec"), selvaTecPaymentMethodTypes = listOf("card", "sepa_debit", "paypal")))) {

    @Test
    fun `PayPal is saved once PayPal authorises the account, after a cancelled try`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450307", "Ada", "Lovelace", "al@example.org")
        user.selvaTecCustomer = true
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("Payment", 30_000).tap("Payment").waitFor("Add", 20_000)
        phone.tap("Add").tap("PayPal").waitFor(2_000)
        // Not authorised by PayPal: the user comes back cancelled, nothing is saved.
        phone.leavePaypal().waitFor("Retry", 20_000)
        // The screen's text is the assertion message, so a failure shows what was displayed.
        assertTrue(phone.screen().toString(), "PayPal could not be added as a payment method." in phone.screen())
        assertEquals(emptyList<Any>(), server.paymentMethods.of(user))
        server.braintree.authorising = true
        phone.tap("Retry").waitFor(2_000).leavePaypal().waitFor("al@example.org", 20_000)
        // single() also fails if the retry saved more than one method; the kind is read from the
        // method's summary map.
        assertEquals("paypal", (server.paymentMethods.of(user).single()["summary"] as Map<*, *>)["kind"])
    }
}
