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

/** Editing the name from the account screen, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class EditNameTest : BackendTest() {

    @Test
    fun `edit name saves both names, and again after an empty one is refused`() {
        val phone = openAccount(server, "+4915123451702").tap("Ada Lovelace").waitFor("Edit name", 10_000)
        val user = server.accounts.users().single { it.phoneNumber == "+4915123451702" }
        phone.type("Lovelace", "King").tap("Save").waitFor("Ada King", 10_000)
        assertEquals("King", user.lastName)
        // The backend refuses an empty name; the form stays with what was typed and saves again.
        phone.tap("Ada King").waitFor("Edit name", 10_000).type("King", "").tap("Save").waitFor("last_name is empty", 10_000)
        assertTrue(phone.screen().toString(), "Edit name" in phone.screen())
        assertEquals("King", user.lastName)
        phone.tap("Dismiss").tap("OK").type("Last name", "Byron").tap("Save").waitFor("Ada Byron", 10_000)
        assertEquals("Byron", user.lastName)
    }
}
