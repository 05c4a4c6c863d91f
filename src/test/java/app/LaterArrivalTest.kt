package app

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.pick
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Catalogue
import server.Fields
import server.Product

/** "Later" for a product with ride series and arrival times (its picker offers departure or arrival): the date picker opens on the drafted day (OK keeps it), arrival is picked and inquired; the next day, picked, titles the booking once its places are picked. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class LaterArrivalTest : BackendTest(catalogue = Catalogue(products = listOf(Product(arrivalTimes = true, features = setOf("serial_booking"))))) {

    @Test
    fun `a later arrival keeps the drafted day through the date picker, and a day picked stays the booking's arrival`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450402", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("When do you want to leave?", 30_000)
        phone.tap("Later").waitFor("When do you want to travel?", 20_000).waitFor(3_000)
        phone.tap("Arrive by").waitFor(3_000)
        val sheet = phone.screen()
        val draft = server.booking.inquiries.last().let { arrival(it) ?: departure(it) } ?: error("${server.booking.inquiries}")
        // The date row (under the departure/arrival choice, above the time row) opens the picker on the drafted day; OK keeps it.
        val day = sheet[sheet.indexOf("Arrive by") + 1]
        phone.tap(day).waitFor("OK", 10_000)
        assertTrue(phone.screen().toString(), "Current selection: $day" in phone.screen())
        phone.tap("OK").waitFor(3_000)
        // The picked day and time, now as the arrival, were inquired at the stand-in.
        assertEquals(draft, arrival(server.booking.inquiries.last()))
        // The next day, picked instead, is inquired and kept as the booking's arrival through its places.
        val next = draft.atZone(ZoneId.of("Europe/Berlin")).toLocalDate().plusDays(1)
        phone.tap(day).waitFor("OK", 10_000)
        if (next.dayOfMonth == 1) phone.tap("Change to next month").waitFor(1_000)
        phone.tap(next.format(DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.US))).tap("OK").waitFor(3_000)
        assertEquals(draft.plus(1, ChronoUnit.DAYS), arrival(server.booking.inquiries.last()))
        phone.tap("Confirm").pick("Who is going, and from where?", "Where from?", "alex", "Alexanderplatz").tap("Confirm location")
        phone.pick("Where are you going?", "Where to?", "tor", "Brandenburger Tor").tap("Confirm location").waitFor("Arrival at", 30_000)
        assertTrue(phone.screen().toString(), phone.screen().any { it.startsWith("Arrival at ") && "%s" !in it })
    }

    private fun arrival(inquiry: Map<String, Any?>) = (inquiry["arrival"] as? Fields)?.optString("time")?.let(Instant::parse)
    private fun departure(inquiry: Map<String, Any?>) = (inquiry["departure"] as? Fields)?.optString("time")?.let(Instant::parse)
}
