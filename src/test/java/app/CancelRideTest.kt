package app

import java.time.Instant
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
import server.Product

/** A booked ride is cancelled from its status screen, with a reason and the fee its cancellation voucher names. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class CancelRideTest : BackendTest(catalogue = Catalogue(products = listOf(Product(features = setOf("passenger_cancellation_statement"),
    cancellationStatements = mapOf("plans" to "My plans changed", "late" to "The vehicle comes too late"))))) {

    @Test
    fun `a booked ride is cancelled for a reason and its fee`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450161", "Ada", "Lovelace", "al@example.org")
        val ride = server.rides.add(user, "driver_accepted", productId = "stellwerk-mitte", solutionFares = mapOf("stellwerk-mitte-direct" to 610))
        ride.bookedSolutionId = "stellwerk-mitte-direct"
        ride.prebooked = true
        ride.pickupAt = Instant.now().minusSeconds(60) // its pickup time is past: it is the current ride
        ride.cancellationFeeCents = 250

        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Menu", 40_000)
        phone.tap("Menu").waitFor("Cancel ride").tap("Cancel ride")
        // The ride's cancellation voucher names the fee; the product's reasons are offered.
        phone.waitFor("A cancellation fee of €2.50 applies to this ride.", 10_000)
        phone.tap("Show dropdown menu").waitFor("My plans changed").tap("My plans changed")
        phone.tap("Cancel ride for €2.50").waitFor(3_000)
        assertEquals("cancelled", ride.status)
        assertEquals(250, ride.cancellationFeeCharged)
        assertEquals("plans", ride.cancellationStatementId)
    }
}
