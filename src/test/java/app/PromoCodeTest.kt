package app

import android.Manifest
import app.prefs.PreferencesHolder
import launcher.Phone
import launcher.logIn
import launcher.startBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer
import server.Catalogue
import server.PromoCode
import server.Provider

/** F11: a promo code link opens the promo code screen with its code, an unknown one is refused; the drawer's Promo codes redeems a known one, whose discount is listed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class PromoCodeTest {

    @Test
    fun `F11 a link's unknown promo code is refused, one entered from the drawer is redeemed and its discount listed`() {
        PreferencesHolder.getSharedPreferences().edit().putBoolean("didShowOnboarding", true).commit()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val user = server.accounts.addRegisteredUser("+4915123450321", "Ada", "Lovelace", "al@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Menu", 30_000)

        // The app link host is the setting environment.appLinkHost.
        phone.open("https://127.0.0.1/promocodes?code=SUMMER").waitFor("Promo code", 10_000).tap("Redeem")
        phone.waitFor("Unknown promo code SUMMER", 10_000)
        assertTrue(phone.screen().toString(), "Unknown promo code SUMMER" in phone.screen())

        // The refusal (a 422) also offers to write to support (F7).
        phone.waitFor("Send email", 10_000).tap("Dismiss")
        // The drawer's entry opens the same screen, empty.
        phone.back().waitFor("Menu", 10_000).tap("Menu").waitFor("Promo codes", 10_000).tap("Promo codes").waitFor("Promo code", 10_000)
        phone.type("Promo code", "summer25").tap("Redeem").waitFor("Code redeemed", 10_000).waitFor("Summer special", 10_000)
        val shown = phone.screen()
        assertTrue(shown.toString(), shown.any { it.startsWith("Summer special") })
        assertEquals(listOf("Summer special"), server.credits.discounts(user).map { it["title"] })
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startBackend(catalogue = Catalogue(
                provider = Provider(features = setOf("promo_codes")),
                promoCodes = listOf(PromoCode("SUMMER25", "Summer special", "25% off your rides", relativeDiscount = 25, maximumUsages = 3))))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
