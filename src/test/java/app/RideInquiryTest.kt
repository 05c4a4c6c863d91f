package app

import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Fields

/** The ride inquiry of the booking's first step (the time), answered by the stand-in from its catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class RideInquiryTest : BackendTest() {

    @Test
    fun `the time the user confirms is inquired at the stand-in, whose answer moves the booking on`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450061", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("When do you want to leave?", 30_000)

        // The time step's "Now" is inquired without a place: the product and the departure time.
        phone.tap("Now").tap("Confirm")
        repeat(100) { if (server.booking.inquiries.isEmpty()) phone.waitFor(200) }
        val inquiry = server.booking.inquiries.single()
        assertEquals("stellwerk-mitte", inquiry["product_id"])
        val departure = inquiry["departure"] as Fields
        // "Now": neither a place nor a time yet.
        assertNull(departure.optDouble("lat"))
        assertNull(departure.optString("time"))
        phone.waitFor(3_000)
        // The answer moves the booking on to the next step.
        assertTrue(phone.screen().toString(), "When do you want to leave?" !in phone.screen())
    }
}
