package app

import java.time.Instant
import java.time.temporal.ChronoUnit
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.Start
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A renewable voucher is renewed from My tickets with a chosen payment method; a credit too low is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class RenewTicketTest : BackendTest(Start.CATALOGUE) {

    @Test
    fun `a voucher is renewed with the card after the credit is too low`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123451603", "Ada", "Lovelace", "al@example.org")
        server.paymentMethods.add(user, "card-1", "stripe", "Visa 4242")
        server.credits.credit(user, 1_000)
        val voucher = server.ticketing.add(user, Start.TICKETS[1], Instant.now().minus(1, ChronoUnit.DAYS))
        val until = server.ticketing.until(voucher)

        val phone = Phone().launch().logIn(server, user.phoneNumber)
        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("Log out", 30_000).tap("My tickets").waitFor("Week ticket", 20_000)
        // The list's renew button reads "Buy"; it asks for the payment method: the credit is too low, the card pays.
        phone.tap("Buy").waitFor("Payment method", 10_000).tap("Credit").waitFor("Your ticket is being renewed.", 10_000)
        // The refusal (a 422) also offers to write to support.
        phone.waitFor("Send email", 10_000).tap("Dismiss").tap("OK").waitFor("Your credit balance is too low", 10_000).tap("OK")
        assertEquals(until, server.ticketing.until(voucher))
        phone.waitFor(3_000).tap("Buy").waitFor("Payment method", 10_000).tap("Visa 4242").waitFor("Your ticket is being renewed.", 10_000)
        // The list, reloaded, shows the longer validity.
        phone.tap("OK").waitFor("until ${until.plus(7, ChronoUnit.DAYS).atZone(java.time.ZoneId.of("Europe/Berlin")).toLocalDate()}", 10_000)
        assertFalse(phone.screen().toString(), "An unexpected error occurred." in phone.screen())
        assertEquals(until.plus(7, ChronoUnit.DAYS), server.ticketing.until(voucher))
    }
}
