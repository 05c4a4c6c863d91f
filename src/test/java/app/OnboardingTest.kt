package app

import android.Manifest
import app.prefs.PreferencesHolder
import launcher.Phone
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The intro slides that the start-up checks show a registered user once, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class OnboardingTest : BackendTest() {

    private val prefs get() = PreferencesHolder.getSharedPreferences()

    @Test
    fun `the intro slides show once, their Continue persists that they were shown`() {
        val user = server.accounts.addRegisteredUser("+4915123450005", "Grace", "Hopper", "grace@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        assertTrue(phone.screen().toString(), "How it works" in phone.screen())
        assertFalse(prefs.getBoolean("didShowOnboarding", false))

        phone.tap("Continue")
        // What the next start's check reads; the system's notification permission dialog is open now.
        assertTrue(prefs.getBoolean("didShowOnboarding", false))
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(phone.activity).lastRequestedPermission.requestedPermissions.single())
        // Answered, the onboarding leaves for the dashboard, the home map.
        phone.tap("Allow").waitFor("When do you want to leave?", 30_000)
        assertTrue(phone.screen().toString(), "When do you want to leave?" in phone.screen())
    }
}
