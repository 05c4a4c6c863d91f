package app

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.location.LocationComponent
import app.prefs.PreferencesHolder
import launcher.Phone
import launcher.logIn
import launcher.startBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer
import server.Provider

/** B4, B5, B6: the screens the start-up checks send a registered user to after the login, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class StartupScreensTest {

    private val prefs get() = PreferencesHolder.getSharedPreferences()

    @Test
    fun `B4 a provider that requires an e-mail asks for it, the app refuses an invalid one and saves a valid one`() {
        server.catalogue = server.catalogue.copy(provider = Provider(features = setOf("user_email_required")))
        val user = server.accounts.addRegisteredUser("+4915123450004", "Ada", "Lovelace", emailAddress = null)
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        assertTrue(phone.screen().toString(), "Add your email address" in phone.screen())

        assertFalse(saveButton(phone.type("Email", "ada@example")).isEnabled)
        assertTrue(saveButton(phone.type("Email", "ada@example.org")).isEnabled)
        phone.tap("Save").waitFor(1_000)
        assertEquals("ada@example.org", user.email?.address)
        // The next start-up check: the intro slides.
        assertTrue(phone.screen().toString(), "How it works" in phone.screen())
    }

    @Test
    fun `B5 the intro slides show once, their Continue persists that they were shown`() {
        val user = server.accounts.addRegisteredUser("+4915123450005", "Grace", "Hopper", "grace@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        assertTrue(phone.screen().toString(), "How it works" in phone.screen())
        assertFalse(prefs.getBoolean("didShowOnboarding", false))

        phone.tap("Continue")
        // What the next start's check reads; the system's notification permission dialog is open now.
        assertTrue(prefs.getBoolean("didShowOnboarding", false))
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(phone.activity).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    fun `B6 a user without the location permission is primed for it, and allowing grants it`() {
        prefs.edit().putBoolean("didShowOnboarding", true).commit() // the slides were shown before
        val user = server.accounts.addRegisteredUser("+4915123450006", "Alan", "Turing", "alan@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        assertTrue(phone.screen().toString(), "Share your location" in phone.screen())

        // The user allows it in the system's dialog.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        phone.tap("Allow")
        assertTrue(LocationComponent.instance.locationPermissionAction().value)
        assertTrue(prefs.getBoolean("suppressLocationPermissionRationale", false))
    }

    private fun saveButton(phone: Phone): Button {
        fun find(view: View): Button? = when (view) {
            is Button -> view.takeIf { it.text.toString() == "Save" }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(phone.activity.window.decorView) ?: error("no Save button")
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startBackend()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
