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

/** A promo code link opens the promo code screen with its code, an unknown one is refused; the drawer's Promo codes redeems a known one, whose discount is listed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class PromoCodeTest : BackendTest(catalogue = Catalogue(
    provider = Provider(features = setOf("promo_codes")),
    promoCodes = listOf(PromoCode("SUMMER25", "Summer special", "25% off your rides", relativeDiscount = 25, maximumUsages = 3)))) {

    @Test
    fun `a link's unknown promo code is refused, one entered from the drawer is redeemed and its discount listed`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450321", "Ada", "Lovelace", "al@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Menu", 30_000)

        // The app link host is the setting environment.appLinkHost.
        phone.open("https://127.0.0.1/promocodes?code=SUMMER").waitFor("Promo code", 10_000).tap("Redeem")
        phone.waitFor("Unknown promo code SUMMER", 10_000)
        assertTrue(phone.screen().toString(), "Unknown promo code SUMMER" in phone.screen())

        // The refusal (a 422) also offers to write to support.
        phone.waitFor("Send email", 10_000).tap("Dismiss")
        // The drawer's entry opens the same screen, empty.
        phone.back().waitFor("Menu", 10_000).tap("Menu").waitFor("Promo codes", 10_000).tap("Promo codes").waitFor("Promo code", 10_000)
        phone.type("Promo code", "summer25").tap("Redeem").waitFor("Code redeemed", 10_000).waitFor("Summer special", 10_000)
        val shown = phone.screen()
        assertTrue(shown.toString(), shown.any { it.startsWith("Summer special") })
        assertEquals(listOf("Summer special"), server.credits.discounts(user).map { it["title"] })
    }
}
