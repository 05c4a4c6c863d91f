package app

import android.content.Intent
import launcher.Phone
import launcher.PlayStore
import launcher.logIn
import launcher.startBackend
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer

/**
 * A5: the backend no longer serves the app's version (1.0): its 406 answer brings up the update-required dialog (no
 * update in the Play store stand-in) with the client's support e-mail; and the Play store's in-app update check at
 * start. The outdated app never gets past the login, so it runs first (a start after a login can't be followed by one).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AppOutdatedTest {

    @Test
    fun `a an app below the lowest supported version shows the update dialog, whose e-mail button writes to support`() {
        server.appVersions.minimum = "1.2"
        val phone = Phone().launch()
        phone.type("Phone number", NUMBER).tap("Continue").waitFor("Update required", 30_000)
        assertTrue(phone.screen().toString(), phone.screen().any { "This app version (1.0) is no longer supported" in it })
        assertNull("the outdated app's request was refused", server.lastPin(NUMBER))

        phone.tap("Send email")
        val mail = phone.elsewhere.last().let { it.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: it }
        assertArrayEquals(arrayOf(server.catalogue.client.supportEmail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("App version 1.0 outdated", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun `b an urgent update in the Play store starts the immediate update flow once a user is in`() {
        server.appVersions.minimum = null
        val store = PlayStore.manager(RuntimeEnvironment.getApplication())
        store.setUpdateAvailable(2)
        store.setUpdatePriority(4)
        val user = server.accounts.addRegisteredUser("+4915123450011", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch()
        assertFalse("no check before the login", store.isImmediateFlowVisible)
        phone.logIn(server, user.phoneNumber)
        for (i in 0 until 100) if (!store.isImmediateFlowVisible) phone.waitFor(200)
        assertTrue(phone.screen().toString(), store.isImmediateFlowVisible)
    }

    companion object {
        const val NUMBER = "+4915123456789"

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
