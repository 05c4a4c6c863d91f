/*
 * Seeds a user with a card, a SEPA debit, credit from a promo code and a purchased Student pass,
 * then opens Menu > Payment. The test checks the listing and the add menu's types. It then deletes
 * the card after a confirmation. Last it deletes a method the server already dropped and checks
 * that the backend's error shows.
 */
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
import server.DiscountType
import server.PromoCode
import server.Provider

/** The drawer's Payment entry shows the saved methods, the credit balance and the personal discounts; a method is deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class PaymentsOverviewTest : BackendTest(catalogue = Catalogue(
    provider = Provider(features = setOf("payment", "service_credits", "purchasable_personal_discounts"),
        ridePaymentMethodTypes = listOf("stripe", "service_credits"), stripePaymentMethodTypes = listOf("card", "sepa_debit"),
        discountTypes = listOf(DiscountType("student", "Student pass", "", 2_900, 20))),
    promoCodes = listOf(PromoCode("WELC-OMEC-REDI-T500", "Welcome credit", credit = 500)))) {

    @Test
    fun `the payments overview lists methods, credit and discounts, and deletes a method after confirming`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450301", "Ada", "Lovelace", "al@example.org")
        server.paymentMethods.add(user, "card-1", "stripe", "Visa 4242")
        server.paymentMethods.add(user, "sepa-1", "stripe", "DE89 •••• 3000", kind = "sepa_debit", expiration = null)
        // Redeeming the code's credit of 500 gives the €5.00 balance that the overview waits for.
        server.promotions.redeem(user, server.catalogue.promoCodes, "WELC-OMEC-REDI-T500")
        // Gives the discount that the overview lists under PERSONAL DISCOUNTS. The check below
        // matches only its title prefix.
        server.credits.grant(user, "Student pass", "", 20, 10, "purchased")

        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Menu", 30_000)
        // Waits for both the card and the balance before the screen is read, so the methods and
        // the credit are on it.
        phone.tap("Menu").waitFor("Payment", 10_000).tap("Payment").waitFor("Visa 4242", 20_000).waitFor("€5.00", 10_000)
        val shown = phone.screen()
        assertTrue(shown.toString(), shown.containsAll(listOf("DE89 •••• 3000", "SEPA direct debit", "€5.00", "PERSONAL DISCOUNTS")))
        assertTrue(shown.toString(), shown.any { it.startsWith("Student pass") })

        // The add menu offers the types the provider takes: Stripe's card and SEPA direct debit, no PayPal.
        phone.tap("Add").waitFor("Close", 5_000)
        // The offered types follow stripePaymentMethodTypes card and sepa_debit. No PayPal type is
        // configured.
        assertTrue(phone.screen().toString(), phone.screen().containsAll(listOf("Credit card", "SEPA direct debit")) && "PayPal" !in phone.screen())
        phone.tap("Close")

        // Taps the control right after the card's label, which opens the delete confirmation.
        phone.tap("after Credit card").waitFor("Do you really want to delete Visa 4242?", 5_000).tap("Delete")
        phone.waitFor(3_000)
        // The order matters. The credit also counts as a method, with the id service-credits, and
        // it stays after the card is gone.
        assertEquals(listOf("sepa-1", "service-credits"), server.paymentMethods.of(user).map { it["id"] })
        assertTrue(phone.screen().toString(), "Visa 4242" !in phone.screen())
        // A method deleted meanwhile elsewhere: the backend's answer shows (after the first message is put away).
        server.paymentMethods.remove(user, "sepa-1")
        // Retry puts away the "Payment method removed." message. The SEPA row's delete is then
        // confirmed, and the server, which already removed sepa-1, answers with its error.
        phone.waitFor("Payment method removed.", 5_000).tap("Retry").tap("after SEPA direct debit").waitFor("Do you really want to delete", 5_000).tap("Delete").waitFor("No payment method sepa-1", 5_000)
        assertTrue(phone.screen().toString(), "No payment method sepa-1" in phone.screen())
    }
}
