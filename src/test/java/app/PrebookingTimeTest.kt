package app

import java.time.Instant
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Catalogue
import server.Fields
import server.Product

/** "Later" ("Prebook" for a product booked ahead only) opens the pre-booking picker; the picked time is checked by the ride inquiry and moves the booking on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
// A product booked ahead only (15 minutes to a week): its time sheet offers "Prebook", its picker a fixed time.
class PrebookingTimeTest : BackendTest(catalogue = Catalogue(products = listOf(Product(adHocBookable = false)))) {

    @Test
    fun `a pre-booked departure time is inquired at the stand-in and confirmed`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450401", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("When do you want to leave?", 30_000)

        phone.tap("Prebook").waitFor("When do you want to travel?", 20_000)
        // Opening the picker has the stand-in check the picker's departure time (a ride inquiry with that time).
        repeat(50) { if (server.booking.inquiries.none { inquiredTime(it) != null }) phone.waitFor(200) }
        // The sheet's first inquiry may carry the unrounded earliest time; the picker's own follows it, when the phone gets to it.
        val drafts = server.booking.inquiries.mapNotNull(::inquiredTime)
        // At least the product's 15 minutes ahead.
        assertTrue("$drafts", drafts.isNotEmpty() && drafts.all { it.isAfter(Instant.now().plusSeconds(840)) })
        phone.tap("Confirm").waitFor("Who is going, and from where?", 30_000)
        // The confirmed time moved the booking on: the last inquiry carries one the picker inquired.
        val confirmed = inquiredTime(server.booking.inquiries.last())
        assertTrue("$confirmed not in $drafts", confirmed in server.booking.inquiries.mapNotNull(::inquiredTime).take(drafts.size))

        // A picked time that couldn't be inquired (no connection): back at the time step asks for it again.
        phone.tap("Back").waitFor("When do you want to leave?", 10_000).tap("Prebook").waitFor("Depart at", 20_000)
        val port = java.net.URI(server.baseUrl).port
        server.stop()
        phone.tap("Confirm").waitFor("No internet connection", 30_000)
        server.start(port)
        phone.tap("Back").waitFor("When do you want to leave?", 10_000).waitFor(3_000)
        assertTrue(phone.screen().toString(), "Prebook" in phone.screen() && "Who is going, and from where?" !in phone.screen())
    }

    private fun inquiredTime(inquiry: Map<String, Any?>) = (inquiry["departure"] as Fields).optString("time")?.let(Instant::parse)
}
