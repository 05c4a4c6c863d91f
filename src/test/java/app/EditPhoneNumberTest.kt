/*
 * Changes the account's phone number with the code sent to the new number. It then tries a number
 * that another account already holds and checks the refusal. Afterwards the server still has two
 * accounts on those two numbers.
 */
package app

import launcher.openAccount
import launcher.BackendTest
import launcher.Phone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Changing the phone number from the account screen, with the code sent to the new number, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class EditPhoneNumberTest : BackendTest() {

    @Test
    fun `edit phone number changes it with the code sent to the new number, and refuses a number in use`() {
        // This account is made first, so its number is already in use when the edit tries it.
        server.accounts.addRegisteredUser("+4915123451799", "Charles", "Babbage", "cb@example.org")
        val phone = openAccount(server, "+4915123451704").tap("+49 1512 3451704").waitFor("Update", 10_000)
        phone.type("Phone number", "0151 23451714").tap("Update").waitFor("Enter the code", 10_000)
        // The code is read from the server's last pin for the new number, and back returns to the
        // account screen showing the formatted number.
        phone.type("Code", server.lastPin("+4915123451714")!!).waitFor("Update", 10_000).back().waitFor("+49 1512 3451714", 10_000)

        phone.tap("+49 1512 3451714").waitFor("Update", 10_000)
        phone.type("Phone number", "0151 23451799").tap("Update").waitFor("Enter the code", 10_000)
        phone.type("Code", server.lastPin("+4915123451799")!!).waitFor("This phone number is already in use.", 10_000)
        assertEquals(2, server.accounts.users().count { it.phoneNumber in setOf("+4915123451714", "+4915123451799") })
    }
}
