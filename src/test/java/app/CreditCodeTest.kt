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
import server.PromoCode
import server.Provider

/** The payments overview's credit options redeem a code for service credit; a short code is refused on the phone. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
// Credits are the only payment method type: the overview shows the credit section alone.
class CreditCodeTest : BackendTest(catalogue = Catalogue(
    provider = Provider(features = setOf("payment", "service_credits"), ridePaymentMethodTypes = listOf("service_credits")),
    promoCodes = listOf(PromoCode("GIFT-2026-ABCD-EFGH", "Gift credit", credit = 1_000)))) {

    @Test
    fun `a credit code redeemed in the payments overview adds to the balance`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450311", "Ada", "Lovelace", "al@example.org")

        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Menu", 30_000)
        phone.tap("Menu").waitFor("Payment", 10_000).tap("Payment").waitFor("Add", 20_000)
        phone.tap("Add").waitFor("Redeem code", 5_000).tap("Redeem code").waitFor("Credit code", 5_000)
        // The dialog's validator wants all 16 characters.
        phone.type("Credit code", "gift2026").tap("Redeem code").waitFor("The code must have 16 characters.", 5_000)
        assertTrue(phone.screen().toString(), "The code must have 16 characters." in phone.screen())
        phone.type("Credit code", "gift2026abcdefgh").tap("Redeem code").waitFor("Your credit has been added.", 10_000)
        assertTrue(phone.screen().toString(), "Your credit has been added." in phone.screen())
        // The snackbar lies under the dialog, whose back closes both: the overview shows the new balance.
        phone.back().waitFor("€10.00", 10_000)
        assertTrue(phone.screen().toString(), "€10.00" in phone.screen())
        assertEquals(1_000, server.credits.balance(user))
    }
}
