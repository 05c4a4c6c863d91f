package app

import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.planRide
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Catalogue
import server.Product
import server.Provider

/** A ride requested from the start lists its offers; the user books the cheaper one, not the first, paying with the credit instead of the preselected card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class OfferChoiceTest : BackendTest(catalogue = Catalogue(provider = Provider(features = setOf("payment"), ridePaymentMethodTypes = listOf("stripe", "service_credits"), stripePaymentMethodTypes = listOf("card")),
    products = listOf(Product(features = setOf("multiple_booking_solutions"))))) {

    @Test
    fun `a freshly requested ride is booked with the chosen offer and payment method`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450072", "Alan", "Turing", "alan@example.org")
        server.paymentMethods.add(user, "card-1", "stripe", "Visa 4242")
        server.credits.credit(user, 1_000)
        val phone = Phone().launch().logIn(server, user.phoneNumber).planRide("alex", "Alexanderplatz", "tor", "Brandenburger Tor")
        phone.tap("Confirm").waitFor("2 connections", 30_000)
        // The offers: direct first, shared for less; the user takes the shared one.
        phone.tap("€4.38").waitFor("Book ride", 30_000).waitFor(2_000)
        // The payment method button (it shows the preselected card) lists the user's methods by type: the credit instead.
        phone.tap("before €4.38").waitFor("Credit", 10_000).tap("Credit").tap("OK")
        phone.tap("Book ride").waitFor(10_000)
        val ride = server.rides.byStatus(user, "driver_accepted", 1).first.single()
        assertEquals(ride.toString(), "stellwerk-mitte-shared", ride["booked_solution"].let { (it as Map<*, *>)["id"] })
        // The credit has no id in the app's request; the ride carries it.
        assertEquals(ride.toString(), "service-credits", (ride["payment_method"] as Map<*, *>?)?.get("id"))
    }
}
