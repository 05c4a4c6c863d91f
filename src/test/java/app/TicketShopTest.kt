package app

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

/** The ticket shop from My tickets' bar (its icon after the title): a product, its zone, paid with the credit; a credit too low is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class TicketShopTest : BackendTest(Start.CATALOGUE) {

    @Test
    fun `a day ticket is bought with the credit after the week ticket costs too much`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123451602", "Ada", "Lovelace", "al@example.org")
        server.credits.credit(user, 1_000)

        val phone = Phone().launch().logIn(server, user.phoneNumber)
        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("Log out", 30_000).tap("My tickets").waitFor("You have no active tickets.", 20_000)
        phone.tap("after My tickets").waitFor("Week ticket", 20_000).tap("Week ticket").waitFor("SELECTED TICKET", 10_000)
        // The payment box's buy button reads "Cancel" (its default text).
        phone.tap("Zone").tap("ABC").tap("Cancel").waitFor("Your credit balance is too low", 10_000)
        phone.tap("OK").back().waitFor("My tickets", 10_000)
        phone.tap("after My tickets").waitFor("Day ticket", 20_000)
        phone.tap("Day ticket").waitFor("SELECTED TICKET", 10_000).tap("Zone").tap("AB").tap("Cancel")
        // Back in My tickets, which lists the ticket bought.
        phone.waitFor("All buses and trains for a day", 20_000)
        assertTrue(phone.screen().toString(), "My tickets" in phone.screen() && "You have no active tickets." !in phone.screen())
        assertEquals(10, server.credits.balance(user))
    }
}
