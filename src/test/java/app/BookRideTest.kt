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
import server.Provider

/**
 * A ride requested earlier whose offers are in (status ready) is opened at the start (StartupDetector: the
 * Booking destination, its last offered solution); the user books that offer with the saved card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class BookRideTest : BackendTest(catalogue = Catalogue(provider = Provider(features = setOf("payment"), ridePaymentMethodTypes = listOf("stripe"), stripePaymentMethodTypes = listOf("card")))) {

    @Test
    fun `the user books an offer of the requested ride with a saved card`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450071", "Alan", "Turing", "alan@example.org")
        server.paymentMethods.add(user, "card-1", "stripe", "Visa 4242")
        val ride = server.rides.add(user, "ready", productId = "stellwerk-mitte",
            solutionFares = linkedMapOf("stellwerk-mitte-direct" to 610, "stellwerk-mitte-shared" to 488))
        // The resumed booking shows the ride's last offer (the shared one) with its fare, the card preselected.
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Book ride", 40_000)
        assertTrue(phone.screen().toString(), "€4.88" in phone.screen())
        // Booked: the app follows the ride (its change stream and GET rides/{id}) and moves on to the ride status.
        phone.tap("Book ride").waitFor("Pickup in", 20_000)
        assertEquals(phone.screen().toString(), "driver_accepted", ride.status)
        assertEquals("stellwerk-mitte-shared", ride.bookedSolutionId)
        assertEquals("card-1", ride.paymentMethod?.get("id"))
    }
}
