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

/** The ride details of a booked ride: fare, fare breakdown, and a change of its payment method. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class RideDetailsTest : BackendTest(catalogue = Catalogue(provider = Provider(features = setOf("payment"), ridePaymentMethodTypes = listOf("stripe", "service_credits"), stripePaymentMethodTypes = listOf("card")))) {

    @Test
    fun `the details of a booked ride show its fare and change its payment method`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450161", "Ada", "Lovelace", "al@example.org")
        val card = server.paymentMethods.add(user, "card-1", "stripe", "Visa 4242")
        server.credits.credit(user, 1_000)
        val ride = server.rides.add(user, "driver_accepted", productId = "stellwerk-mitte", fareCents = 610, solutionFares = mapOf("stellwerk-mitte-direct" to 610))
        ride.bookedSolutionId = "stellwerk-mitte-direct"
        ride.paymentMethod = card

        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Pickup in", 40_000)
        // The ride status screen's Details: the fare paid with the card, the passengers, the cancel button.
        phone.tap("Details").waitFor("Visa 4242: €6.10", 20_000)
        assertTrue(phone.screen().toString(), "Cancel ride" in phone.screen() && "Passengers" in phone.screen())
        // The fare's breakdown, a line a passenger type.
        phone.tap("after Visa 4242: €6.10").tap("Fare breakdown").waitFor("1 × Adult", 5_000)
        assertEquals(listOf("1 × Adult", "€6.10", "Total", "€6.10"), phone.screen().takeLast(4))
        phone.back()
        // Another of the user's methods pays the ride: the credit, which the app names without an id.
        phone.tap("after Visa 4242: €6.10").tap("Change payment method").waitFor("Choose a payment method", 5_000)
        phone.tap("Credit").tap("Confirm").waitFor("Payment method updated.", 10_000)
        assertEquals("service-credits", ride.paymentMethod?.get("id"))
        // The details follow the changed ride.
        phone.waitFor("Credit: €6.10", 10_000)
        assertTrue(phone.screen().toString(), "Credit: €6.10" in phone.screen())
    }
}
