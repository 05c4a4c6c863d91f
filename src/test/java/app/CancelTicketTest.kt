package app

import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.Start
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A renewable voucher that isn't valid yet is cancelled from My tickets; one already valid is refused. A status message shows once. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class CancelTicketTest : BackendTest(Start.CATALOGUE) {

    @Test
    fun `a voucher not yet valid is cancelled, a valid one is refused`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123451604", "Ada", "Lovelace", "al@example.org")
        val now = Instant.now()
        val validFrom = now.minus(1, ChronoUnit.HOURS)
        val valid = server.ticketing.add(user, Start.TICKETS[1], validFrom)
        val later = server.ticketing.add(user, Start.TICKETS[1], now.plus(2, ChronoUnit.DAYS))
        val berlin = ZoneId.of("Europe/Berlin")

        val phone = Phone().launch().logIn(server, user.phoneNumber)
        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("Log out", 30_000).tap("My tickets").waitFor("Week ticket", 20_000)
        // The list's cancel button reads "Details"; the dialog asks first.
        phone.tap("Details", under = "Valid from ${validFrom.atZone(berlin).toLocalDate()}").waitFor("Cancel ticket?", 10_000)
        phone.tap("Cancel ticket").waitFor("Your ticket is being cancelled.", 10_000).tap("OK").waitFor("This ticket is already valid and can't be cancelled", 10_000)
        // The refusal is said once, with its own text.
        val refused = phone.screen()
        assertTrue(refused.toString(), "This ticket is already valid and can't be cancelled" in refused && "An unexpected error occurred." !in refused && "Send email" !in refused)
        phone.tap("OK")
        phone.tap("Details", under = "Valid from ${now.plus(2, ChronoUnit.DAYS).atZone(berlin).toLocalDate()}")
            .waitFor("Cancel ticket?", 10_000).tap("Cancel ticket").waitFor("Past tickets", 10_000)
        assertEquals(listOf("issued", "cancelled"), listOf(server.ticketing.state(valid), server.ticketing.state(later)))
        // Back from the shop, My tickets doesn't say it again.
        phone.tap("OK").tap("after My tickets").waitFor("Day ticket", 20_000).back().waitFor("Past tickets", 10_000).waitFor(2_000)
        assertFalse(phone.screen().toString(), "Your ticket is being cancelled." in phone.screen())
    }
}
