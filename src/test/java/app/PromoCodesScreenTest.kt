package app

import android.Manifest
import app.prefs.PreferencesHolder
import launcher.Phone
import launcher.logIn
import launcher.startBackend
import org.junit.AfterClass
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
import server.Provider

/** F10: the personal-discount promo screen (a promo code to redeem) opens from the drawer's Promo codes and from a promo link. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class PromoCodesScreenTest {

    @Test
    fun `F10 the promo screen opens from the drawer and from a promo link with its code`() {
        PreferencesHolder.getSharedPreferences().edit().putBoolean("didShowOnboarding", true).commit()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val user = server.accounts.addRegisteredUser("+4915123451001", "Ada", "Lovelace", "al@example.org")

        val phone = Phone().launch().logIn(server, user.phoneNumber)
        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("Log out", 30_000).tap("Promo codes").waitFor("Promo code", 10_000)
        assertTrue(phone.screen().toString(), "Log out" !in phone.screen())
        phone.back().waitFor("Menu", 10_000).open("https://127.0.0.1/promocodes?code=SPRING").waitFor("SPRING", 10_000)
        assertTrue(phone.screen().toString(), "Promo code" in phone.screen())
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startBackend(catalogue = Catalogue(provider = Provider(features = setOf("promo_codes"))))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
