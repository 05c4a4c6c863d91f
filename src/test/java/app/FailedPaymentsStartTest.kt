package app

import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A user whose ride payments failed is shown the failed-payments primer at start, with the open total. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class FailedPaymentsStartTest : BackendTest() {

    @Test
    fun `rides with failed payments lead to the primer with the sum still open`() {
        introSeenAndLocationGranted() // the slides were shown before
        val user = server.accounts.addRegisteredUser("+4915123450101", "Grace", "Hopper", "grace@example.org")
        server.rides.add(user, "dropped_off", fareCents = 750, paymentFailed = true)
        server.rides.add(user, "dropped_off", fareCents = 500, paymentFailed = true)
        server.rides.add(user, "dropped_off", fareCents = 900) // paid: not part of the open amount

        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Your last payment failed", 30_000)
        // 7.50 + 5.00 of the two failed rides, formatted into "Pay %s".
        phone.waitFor("12.50", 10_000)
        assertTrue(phone.screen().toString(), phone.screen().any { it.startsWith("Pay ") && "12.50" in it })
    }
}
