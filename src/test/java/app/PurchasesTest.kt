/*
 * Runs one Robolectric test with payments on, stripe as the ride method type and card as the
 * stripe type. It seeds seven paid, dropped-off rides and, after launch, one ride whose payment
 * failed. It then opens the drawer's Purchases and checks the paid and failed amounts. Finally it
 * follows the ride shown as €1.07 to its invoice and its details.
 */
package app

import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Catalogue
import server.Provider

/** The drawer's Purchases lists the paid purchases page by page and the failed ones apart; a purchase opens its invoice and its ride. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class PurchasesTest : BackendTest(catalogue = Catalogue(provider = Provider(features = setOf("payment"), ridePaymentMethodTypes = listOf("stripe"),
    stripePaymentMethodTypes = listOf("card")))) {

    @Test
    fun `the purchases history lists paid and failed purchases and opens a purchase's invoice and ride`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450131", "Ada", "Lovelace", "al@example.org")
        // The returned method is attached below to each seeded ride as its paymentMethod.
        val card = server.paymentMethods.add(user, "card-1", "stripe", "Visa 4242")
        // More rides than a page of purchases holds (5), each paid with the card.
        val rides = (1..7).map { server.rides.add(user, "dropped_off", productId = "stellwerk-mitte", fareCents = 100 + it,
            solutionFares = mapOf("stellwerk-mitte-direct" to 100 + it)).apply { bookedSolutionId = "stellwerk-mitte-direct"; paymentMethod = card } }
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Menu", 30_000)
        server.rides.add(user, "dropped_off", fareCents = 990, paymentFailed = true) // after the start: no primer

        // Fares are 100 + it cents for it from 1 to 7, so the paid list spans €1.01 to €1.07;
        // €9.90 is the failed ride's 990 cents.
        phone.tap("Menu").waitFor("Purchases", 10_000).tap("Purchases").waitFor("€1.01", 20_000)
        val list = phone.screen()
        assertTrue(list.toString(), list.containsAll(listOf("FAILED PAYMENTS", "€9.90", "€1.07", "€1.01")))

        phone.tap("€1.07").waitFor("Invoice", 10_000).tap("Invoice")
        // rides.last() is the seventh ride, whose fare of 107 cents shows as €1.07. The invoice is
        // handed outside the app, so the check looks in phone.elsewhere for data ending in that
        // ride's invoice PDF name.
        assertTrue(phone.elsewhere.toString(), phone.elsewhere.any { it.dataString.orEmpty().endsWith("invoices/ride-${rides.last().id}.pdf") })
        // The details pair the card's label with the fare, as in "Visa 4242: €1.07".
        phone.tap("Details").waitFor("Visa 4242: €1.07", 20_000)
        assertTrue(phone.screen().toString(), "Ride details" in phone.screen() && "Visa 4242: €1.07" in phone.screen())
    }
}
