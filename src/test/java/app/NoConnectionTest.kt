package app

import auth.UserAuth
import auth.UserAuthRepositoryProvider
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.BackendTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A logged-in user starts the app while the server can't be reached: the connection dialog, then its retry and the home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class NoConnectionTest : BackendTest() {

    @Test
    fun `the start shows the no-connection dialog and its retry opens the home once the server is back`() {
        introSeenAndLocationGranted() // the slides were shown before
        val user = server.accounts.addRegisteredUser("+4915123450701", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone()
        // Logged in on an earlier day: the phone holds the token.
        val token = server.accounts.login(user.phoneNumber).first.token
        UserAuthRepositoryProvider.instance.getUserAuthRepository().setToken(UserAuth(token, user.id))
        val port = java.net.URI(server.baseUrl).port
        server.stop() // the server can't be reached: the bootstrap fails with a connectivity error

        phone.launch().waitFor("No connection", 30_000)
        assertTrue(phone.screen().toString(), "No connection" in phone.screen())

        server.start(port) // back again
        phone.tap("Retry").waitFor("Now", 30_000) // the start-up checks run again; the home loads its product
        assertTrue(phone.screen().toString(), "No connection" !in phone.screen() && "Now" in phone.screen())
    }
}
