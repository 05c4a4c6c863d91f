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
import server.CreditPackage
import server.Provider

/** The payments overview's credit section buys a credit package with the saved card; the balance grows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
// Rides may be paid with the credit, which shows the overview's credit section.
class BuyCreditsTest : BackendTest(catalogue = Catalogue(provider = Provider(features = setOf("payment", "service_credits"),
    ridePaymentMethodTypes = listOf("stripe", "service_credits"), serviceCreditPaymentMethodTypes = listOf("stripe"), stripePaymentMethodTypes = listOf("card"), creditPackages = PACKAGES))) {

    @Test
    fun `a credit package is bought with the saved card and the balance grows`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450801", "Ada", "Lovelace", "al@example.org")
        server.paymentMethods.add(user, "card-1", "stripe", "Visa 4242")

        val phone = Phone().launch().logIn(server, user.phoneNumber)
        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("Log out", 30_000).tap("Payment").waitFor("CREDIT", 20_000)
        phone.tap("Add", under = "CREDIT").tap("Buy credit").waitFor("Cancel", 20_000)
        // The cheapest package comes chosen; it went off sale since the app loaded the offer: the stand-in refuses it.
        server.catalogue = server.catalogue.copy(provider = server.catalogue.provider.copy(creditPackages = listOf(PACKAGES[1])))
        // The payment box's buy button (its default text reads "Cancel") pays with the saved card.
        phone.tap("Cancel").waitFor("No such credit package", 10_000)
        assertTrue(phone.screen().toString(), "No such credit package" in phone.screen())
        assertEquals(0, server.credits.balance(user))
        // The refusal (a 422) also offers to write to support.
        phone.waitFor("Send email", 10_000).tap("Dismiss")

        phone.tap("OK").tap("€10.00 for €9.00").tap("Cancel").waitFor("Your credit has been added.", 10_000)
        assertEquals(1000, server.credits.balance(user))
        phone.tap("OK").back().waitFor("€10.00", 10_000)
        assertTrue(phone.screen().toString(), "CREDIT" in phone.screen() && "€10.00" in phone.screen())
    }

    companion object {
        private val PACKAGES = listOf(CreditPackage(cost = 500, value = 550), CreditPackage(cost = 900, value = 1000))
    }
}
