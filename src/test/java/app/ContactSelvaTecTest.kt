package app

import android.Manifest
import android.content.Intent
import app.prefs.PreferencesHolder
import launcher.Phone
import launcher.logIn
import launcher.startBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/** F7: a refusal from the backend (422) offers an e-mail to SelvaTec's support, from the user's support details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class ContactSelvaTecTest {

    @Test
    fun `F7 SelvaTec's refusal of a minor offers an e-mail to SelvaTec's support`() {
        PreferencesHolder.getSharedPreferences().edit().putBoolean("didShowOnboarding", true).commit()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val user = server.accounts.addRegisteredUser("+4915123450307", "Ada", "Lovelace", "al@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("Payment", 30_000).tap("Payment").waitFor("Add", 20_000)
        phone.tap("Add").tap("SEPA direct debit").waitFor("Postcode", 20_000)
        phone.type("Street and number", "Unter den Linden 1").type("City", "Berlin").type("Postcode", "10117")
        // The picker starts at today: a minor, whom SelvaTec refuses.
        phone.tap("Date of birth").tap("OK").tap("Continue").waitFor("Please contact our support team.", 20_000)
        // One support dialog over the form's own message.
        assertEquals(1, phone.screen().count { it == "Please contact our support team." })
        phone.tap("Send email")
        val mail = phone.elsewhere.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf("support@selvatec.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("Support request ${user.id}", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startBackend(catalogue = Catalogue(provider = Provider(psp = "selvatec", features = setOf("payment"),
                ridePaymentMethodTypes = listOf("selvatec"), selvaTecPaymentMethodTypes = listOf("card", "sepa_debit"))))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
