package app

import android.Manifest
import app.prefs.PreferencesHolder
import java.time.Instant
import java.time.temporal.ChronoUnit
import launcher.Phone
import launcher.Start
import launcher.logIn
import launcher.startBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/** G1: My tickets lists the user's active and past vouchers; a voucher opens its ticket in the bottom sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class MyTicketsTest {

    @Test
    fun `G1 my tickets lists the active vouchers above the past ones and opens a ticket`() {
        PreferencesHolder.getSharedPreferences().edit().putBoolean("didShowOnboarding", true).commit()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val user = server.accounts.addRegisteredUser("+4915123451601", "Ada", "Lovelace", "al@example.org")
        val now = Instant.now()
        server.ticketing.add(user, Start.TICKETS[0], now.minus(3, ChronoUnit.DAYS))
        server.ticketing.add(user, Start.TICKETS[0], now.minus(1, ChronoUnit.HOURS))
        server.ticketing.add(user, Start.TICKETS[1], now.minus(1, ChronoUnit.HOURS))

        val phone = Phone().launch().logIn(server, user.phoneNumber)
        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("Log out", 30_000).tap("My tickets").waitFor("Past tickets", 20_000)
        val names = phone.screen().filter { it == "Day ticket" || it == "Week ticket" || it == "Past tickets" }
        assertEquals(names.toString(), listOf("Past tickets", "Day ticket"), names.drop(2))
        assertEquals(setOf("Day ticket", "Week ticket"), names.take(2).toSet())
        phone.waitFor(3_000).tap("Day ticket").waitFor("Your ticket", 10_000)
        assertTrue(phone.screen().toString(), "Your ticket" in phone.screen())
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startBackend(Start.CATALOGUE)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
