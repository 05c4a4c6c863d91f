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

/** Passengers added to a booked ride: the ride is purchased again for them, its passengers and fare grow. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class AddPassengersTest : BackendTest(catalogue = Catalogue(provider = Provider(features = setOf("payment"), ridePaymentMethodTypes = listOf("stripe"), stripePaymentMethodTypes = listOf("card")))) {

    @Test
    fun `a passenger added to a booked ride is paid with the ride's payment method`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450171", "Ada", "Lovelace", "al@example.org")
        val card = server.paymentMethods.add(user, "card-1", "stripe", "Visa 4242")
        val ride = server.rides.add(user, "driver_accepted", productId = "stellwerk-mitte", fareCents = 610, solutionFares = mapOf("stellwerk-mitte-direct" to 610))
        ride.bookedSolutionId = "stellwerk-mitte-direct"
        ride.paymentMethod = card

        // The ride status screen's Edit passengers: the ride's passenger and one more adult.
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Pickup in", 40_000)
        phone.tap("Edit passengers").waitFor("Add passenger", 20_000)
        phone.tap("Add passenger").waitFor("Cancel", 10_000).tap("Add").waitFor("Delete", 10_000)
        // Confirm purchases the ride again for both, paid with the ride's card: the fare doubles.
        phone.tap("Confirm")
        for (i in 1..100) if (ride.passengers.size < 2) phone.waitFor(100)
        assertEquals(2, ride.passengers.size)
        assertEquals(1220, ride.fareCents)
    }
}
