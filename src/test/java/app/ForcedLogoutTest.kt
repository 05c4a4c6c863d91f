package app

import android.Manifest
import app.prefs.PreferencesHolder
import auth.UserAuthRepositoryProvider
import launcher.Phone
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The forced logout when the stand-in no longer accepts the user's token (it answers 401). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class ForcedLogoutTest : BackendTest() {

    @Test
    fun `a token revoked while the user is primed for the location takes the app back to the phone number login`() {
        PreferencesHolder.getSharedPreferences().edit().putBoolean("didShowOnboarding", true).commit()
        val user = server.accounts.addRegisteredUser("+4915123450041", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Share your location", 30_000)
        assertTrue(phone.screen().toString(), "Share your location" in phone.screen())

        // Meanwhile the user's sessions are ended on the server: the app's next authorized call is answered 401.
        server.accounts.revokeTokens(user)
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        phone.tap("Allow").waitFor(StartTest.PHONE_LOGIN, 30_000)
        assertTrue(phone.screen().toString(), StartTest.PHONE_LOGIN in phone.screen())
        // The message the code shows for a logout that the server forced, and the token is gone.
        assertTrue(phone.screen().toString(), "Please accept the terms of service to continue." in phone.screen())
        assertNull(UserAuthRepositoryProvider.instance.getUserAuthRepository().getToken())
    }
}
