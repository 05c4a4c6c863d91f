package app

import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Catalogue
import server.Product
import server.Provider
import server.Tipping

/** Once the ride is dropped off, the ride status screen offers to tip the driver; the tip is paid with the saved card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class TipTest : BackendTest(catalogue = Catalogue(
    provider = Provider(features = setOf("payment"), ridePaymentMethodTypes = listOf("stripe"), tipPaymentMethodTypes = listOf("stripe"),
        stripePaymentMethodTypes = listOf("card")),
    products = listOf(Product(tipping = TIPPING)))) {

    @Test
    fun `the driver of a dropped-off ride is tipped`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450191", "Ada", "Lovelace", "al@example.org")
        server.paymentMethods.add(user, "card-1", "stripe", "Visa 4242")
        val ride = server.rides.add(user, "picked_up", productId = "stellwerk-mitte", solutionFares = mapOf("stellwerk-mitte-direct" to 610))
        ride.bookedSolutionId = "stellwerk-mitte-direct"
        ride.tipping = TIPPING

        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Arrival at", 40_000)
        server.rides.advance(ride)
        // The finished ride's rating comes first; put off, the ride status shows the tip.
        phone.waitFor("Rate your ride", 20_000).tap("Cancel").waitFor("Tip your driver", 20_000)
        // An amount below the minimum is refused on the phone.
        phone.type("Other amount", "50").waitFor("The minimum tip is €1.00.")
        phone.tap("€3.00").tap("Send tip").waitFor("Thank you! Your tip has been sent.", 10_000)
        assertEquals(mapOf("amount" to 300, "currency" to "EUR", "payment_method_id" to "card-1"), ride.tip)
        assertTrue(phone.screen().toString(), "Tip your driver" !in phone.screen())
    }

    companion object {
        private val TIPPING = Tipping(minimum = 100, maximum = 2000, suggestions = listOf(150, 300, 500))
    }
}
