package app

import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Catalogue
import server.Provider

/** The payment_recovery link opens the failed-payments primer; resolved, the failed purchase is paid with the saved method chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class SettleFailedPaymentTest : BackendTest(catalogue = Catalogue(provider = Provider(features = setOf("payment"), ridePaymentMethodTypes = listOf("stripe", "service_credits"),
    stripePaymentMethodTypes = listOf("card")))) {

    @Test
    fun `a failed payment is settled with a chosen saved method from the payment recovery link`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450141", "Grace", "Hopper", "grace@example.org")
        server.paymentMethods.add(user, "card-1", "stripe", "Visa 4242")
        server.credits.credit(user, 1_000)
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Menu", 30_000)
        val ride = server.rides.add(user, "dropped_off", fareCents = 750, paymentFailed = true)

        // The app link host is the setting environment.appLinkHost.
        phone.open("https://127.0.0.1/payment_recovery").waitFor("Pay €7.50", 20_000).tap("Resolve payment").waitFor("Ride Brandenburger", 20_000)
        // The failed purchase's sheet: the payment box's method button (drawn label only) sits before the amount.
        phone.tap("€7.50").waitFor("Pay now", 10_000).tap("before €7.50").waitFor("Credit", 5_000)
        phone.tap("Credit").tap("OK").tap("Pay now")
        repeat(50) { if ("FAILED PAYMENTS" in phone.screen()) phone.waitFor(200) }
        assertFalse(phone.screen().toString(), "FAILED PAYMENTS" in phone.screen())
        assertTrue(phone.screen().toString(), "€7.50" in phone.screen()) // now among the paid ones
        assertFalse(ride.paymentFailed)
        assertEquals("service-credits", ride.paymentMethod?.get("id"))
    }
}
