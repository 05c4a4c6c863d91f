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

/** The personal-discount promo screen (a promo code to redeem) opens from the drawer's Promo codes and from a promo link. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class PromoCodesScreenTest : BackendTest(catalogue = Catalogue(provider = Provider(features = setOf("promo_codes")))) {

    @Test
    fun `the promo screen opens from the drawer and from a promo link with its code`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123451001", "Ada", "Lovelace", "al@example.org")

        val phone = Phone().launch().logIn(server, user.phoneNumber)
        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("Log out", 30_000).tap("Promo codes").waitFor("Promo code", 10_000)
        // "Log out" belongs to the drawer, so its absence shows that the promo screen replaced it.
        assertTrue(phone.screen().toString(), "Log out" !in phone.screen())
        // Waiting for SPRING shows that the screen filled in the code from the link's query.
        phone.back().waitFor("Menu", 10_000).open("https://127.0.0.1/promocodes?code=SPRING").waitFor("SPRING", 10_000)
        assertTrue(phone.screen().toString(), "Promo code" in phone.screen())
    }
}
