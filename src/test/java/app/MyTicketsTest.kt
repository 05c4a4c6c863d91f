/*
 * Seeds three vouchers for a user before the login, then opens My tickets from the drawer and
 * checks the list's order. The two bought an hour ago must sit above the Past tickets heading, and
 * the one bought three days ago below it. Finally a ticket is opened.
 */
package app

import java.time.Instant
import java.time.temporal.ChronoUnit
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.Start
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My tickets lists the user's active and past vouchers; a voucher opens its ticket in the bottom sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class MyTicketsTest : BackendTest(Start.CATALOGUE) {

    @Test
    fun `my tickets lists the active vouchers above the past ones and opens a ticket`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123451601", "Ada", "Lovelace", "al@example.org")
        val now = Instant.now()
        // The first ticket type is added twice, three days ago and an hour ago, so its name must
        // appear once in each section.
        server.ticketing.add(user, Start.TICKETS[0], now.minus(3, ChronoUnit.DAYS))
        server.ticketing.add(user, Start.TICKETS[0], now.minus(1, ChronoUnit.HOURS))
        server.ticketing.add(user, Start.TICKETS[1], now.minus(1, ChronoUnit.HOURS))

        val phone = Phone().launch().logIn(server, user.phoneNumber)
        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("Log out", 30_000).tap("My tickets").waitFor("Past tickets", 20_000)
        val names = phone.screen().filter { it == "Day ticket" || it == "Week ticket" || it == "Past tickets" }
        // Only four matching lines may be on screen: after the first two come the heading and the
        // past day ticket.
        assertEquals(names.toString(), listOf("Past tickets", "Day ticket"), names.drop(2))
        // The active pair is compared as a set, so their order is not fixed.
        assertEquals(setOf("Day ticket", "Week ticket"), names.take(2).toSet())
        phone.waitFor(3_000).tap("Day ticket").waitFor("Your ticket", 10_000)
        assertTrue(phone.screen().toString(), "Your ticket" in phone.screen())
    }
}
