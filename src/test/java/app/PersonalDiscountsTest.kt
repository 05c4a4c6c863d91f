package app

import java.time.LocalDate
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
import server.DiscountType
import server.Provider

/** The payments overview's personal discounts: the discounts on sale are listed, one is bought, the overview lists it (and the credit's balance). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class PersonalDiscountsTest : BackendTest(catalogue = Catalogue(provider = Provider(features = setOf("payment", "service_credits", "purchasable_personal_discounts"), ridePaymentMethodTypes = listOf("stripe", "service_credits"),
    personalDiscountPaymentMethodTypes = listOf("stripe", "service_credits"), stripePaymentMethodTypes = listOf("card"),
    discountTypes = listOf(DiscountType("week", "Week pass", "20% off every ride for 7 days", 400, 20, 7, start),
        DiscountType("month", "Month pass", "20% off every ride for 30 days", 900, 20, 30, start))))) {

    @Test
    fun `a personal discount is bought and listed`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450901", "Ada", "Lovelace", "al@example.org")
        server.paymentMethods.add(user, "card-1", "stripe", "Visa 4242")
        // €5.00 of credit: too little for a Month pass.
        server.credits.credit(user, 500)

        val phone = Phone().launch().logIn(server, user.phoneNumber)
        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("Log out", 30_000).tap("Payment").waitFor("You have no personal discounts.", 20_000)
        phone.tap("Add", under = "PERSONAL DISCOUNTS").waitFor("Month pass", 20_000).tap("Month pass").waitFor("Selected: Month pass", 10_000)
        assertTrue(phone.screen().toString(), "Selected: Month pass 20% off every ride for 30 days" in phone.screen())
        // Paid with the credit, which is too low: the stand-in refuses. The box's buy button reads "Cancel" (its default text).
        phone.tap("before €9.00").tap("Credit").tap("OK").tap("Cancel").waitFor("Your credit balance is too low", 10_000)
        assertTrue(phone.screen().toString(), "Your credit balance is too low" in phone.screen())
        phone.tap("Retry").tap("before €9.00").tap("Credit card").tap("OK").tap("Cancel").waitFor("PERSONAL DISCOUNTS", 20_000).waitFor("Month pass", 10_000)
        // Back at the overview, which lists the bought discount.
        assertTrue(phone.screen().toString(), "Your discounts" !in phone.screen() && "Month pass" in phone.screen())
        // A Week pass paid with the credit: the overview shows the balance left.
        phone.tap("Add", under = "PERSONAL DISCOUNTS").waitFor("Week pass", 20_000).tap("Week pass").waitFor("Selected: Week pass", 10_000)
        phone.tap("before €4.00").tap("Credit").tap("OK").tap("Cancel").waitFor("PERSONAL DISCOUNTS", 20_000).waitFor("€1.00", 10_000)
        assertTrue(phone.screen().toString(), "€1.00" in phone.screen())
        assertEquals(listOf("Month pass", "Week pass"), server.credits.discounts(user).map { it["title"] })
    }

    companion object {
        private val start = LocalDate.now().plusDays(1)
    }
}
