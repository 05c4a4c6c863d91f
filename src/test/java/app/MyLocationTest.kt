package app

import android.Manifest
import app.prefs.PreferencesHolder
import launcher.LocationOn
import launcher.Phone
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * "My location" after "Not now" at the location priming asks for the permission (the system's dialog), again
 * after "Don't allow", and once allowed puts the pickup where the phone is; with
 * the permission allowed at the priming, My location at the pickup step puts the pickup where the phone is (the fused
 * provider's location).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class MyLocationTest : BackendTest() {

    private val prefs get() = PreferencesHolder.getSharedPreferences()

    @Test
    fun `my location asks for the permission put off at the priming, and once allowed puts the pickup at the phone's place`() {
        prefs.edit().putBoolean("didShowOnboarding", true).commit()
        LocationOn.locate(52.5253, 13.3700) // at Berlin Hauptbahnhof, in Stellwerk Mitte's service area
        val user = server.accounts.addRegisteredUser("+4915123451202", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Share your location", 30_000).tap("Not now")
        phone.waitFor("When do you want to leave?", 30_000).tap("My location")
        assertTrue(phone.screen().toString(), "Allow ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION?" in phone.screen())
        phone.tap("Don't allow")
        // Asked again, the user allows it: the answer reaches the app, and My location puts the pickup where the phone is.
        phone.tap("My location").tap("Allow").tap("Now").tap("Confirm").waitFor("Who is going, and from where?", 30_000).waitFor(2_000)
        phone.tap("My location").waitFor("Europaplatz 1, Berlin", 30_000)
        assertTrue(phone.screen().toString(), "Europaplatz 1, Berlin" in phone.screen())

        // Turned off in the settings, at a later start the priming asks again; the user allows it there.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        prefs.edit().remove("suppressLocationPermissionRationale").commit()
        phone.launch().waitFor("Share your location", 30_000).tap("Allow").tap("Allow").waitFor("When do you want to leave?", 30_000)
        phone.tap("Now").tap("Confirm").waitFor("Who is going, and from where?", 30_000).waitFor(2_000)
        assertTrue(phone.screen().toString(), "Europaplatz 1, Berlin" !in phone.screen()) // the pickup is in the area's middle
        phone.tap("My location").waitFor("Europaplatz 1, Berlin", 30_000)
        assertTrue(phone.screen().toString(), "Europaplatz 1, Berlin" in phone.screen())
    }
}
