package app

import app.di3.AppGraph
import auth.UserAuthRepositoryProvider
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Logging out from the drawer, with its confirm dialog, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class LogoutTest : BackendTest() {

    @Test
    fun `the drawer's log out asks first, then the token and profile are gone and the app is back at the login`() {
        // A user who saw the slides and allowed the location before: the start-up checks go home.
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450003", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber)

        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("Log out", 30_000)
        phone.tap("Log out")
        assertTrue(phone.screen().toString(), "Do you really want to log out?" in phone.screen())
        phone.tap("Log out").waitFor(StartTest.PHONE_LOGIN, 30_000)
        assertTrue(phone.screen().toString(), StartTest.PHONE_LOGIN in phone.screen())
        // The logout listeners cleared the token and the profile.
        assertNull(UserAuthRepositoryProvider.instance.getUserAuthRepository().token)
        assertFalse(AppGraph.instance.getNotifications().getUserProfile().blockingGet().isPresent)
    }
}
