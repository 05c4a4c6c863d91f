/*
 * Opens the account screen and taps the current address to edit it. It checks that a malformed
 * address is refused with an error naming it. It also checks that a full address is saved on the
 * server and shown as awaiting confirmation.
 */
package app

import launcher.openAccount
import launcher.BackendTest
import launcher.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Editing the e-mail address from the account screen, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class EditEmailTest : BackendTest() {

    @Test
    fun `edit e-mail refuses an invalid address, saves a valid one, which then awaits confirmation`() {
        val phone = openAccount(server, "+4915123451703").tap("ada@example.org").waitFor("Edit email", 10_000)
        phone.type("ada@example.org", "ada@example").tap("Update").waitFor("ada@example is not an e-mail address", 10_000).tap("Dismiss")
        // The field is found by its current text, so after the refusal it still holds the
        // malformed address typed before.
        phone.type("ada@example", "ada@lovelace.org").tap("Update")
            .waitFor("Please confirm your email address with the link we sent you.", 10_000)
        assertTrue(phone.screen().toString(), "ada@lovelace.org" in phone.screen())
        assertEquals("ada@lovelace.org", server.accounts.users().single { it.phoneNumber == "+4915123451703" }.email?.address)
    }
}
