package app

import android.Manifest
import app.location.LocationComponent
import app.prefs.PreferencesHolder
import launcher.Phone
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The location-permission priming that the start-up checks show a registered user, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class LocationPrimingTest : BackendTest() {

    private val prefs get() = PreferencesHolder.getSharedPreferences()

    @Test
    fun `a user without the location permission is primed for it, and allowing grants it and moves on`() {
        prefs.edit().putBoolean("didShowOnboarding", true).commit() // the slides were shown before
        val user = server.accounts.addRegisteredUser("+4915123450006", "Alan", "Turing", "alan@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        assertTrue(phone.screen().toString(), "Share your location" in phone.screen())

        // The user allows it in the system's dialog.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        phone.tap("Allow").waitFor(1_000)
        assertTrue(LocationComponent.instance.locationPermissionAction().value)
        assertTrue(prefs.getBoolean("suppressLocationPermissionRationale", false))
        // The location settings are satisfied: the start-up checks move on to the home screen.
        assertFalse(phone.screen().toString(), "Share your location" in phone.screen())
    }
}
