package app

import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.pick
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Catalogue
import server.Product

/** A ride series is booked: series dates picked with the time, the ride booked, then the series on top of it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class BookRideSeriesTest : BackendTest(catalogue = Catalogue(products = listOf(Product(features = setOf("serial_booking"))))) {

    @Test
    fun `series dates picked with the time book a ride series`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450173", "Ada", "Lovelace", "al@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("When do you want to leave?", 30_000)
        phone.tap("Later").waitFor("Ride series", 20_000).tap("Ride series").waitFor("1 ride").tap("1 ride").waitFor("Select dates", 10_000)
        // The series' second date: the day after the picked one (today's, in the app's zone), in the multi-date picker.
        val today = LocalDate.now(ZoneId.of("Europe/Berlin"))
        val next = today.plusDays(1)
        if (next.monthValue != today.monthValue) phone.tap("Change to next month").waitFor(1_000)
        phone.tap(next.format(DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.US))).tap("OK").waitFor("2 rides", 10_000)
        phone.tap("Confirm").pick("Who is going, and from where?", "Where from?", "alex", "Alexanderplatz").tap("Confirm location")
        phone.pick("Where are you going?", "Where to?", "tor", "Brandenburger Tor").tap("Confirm location").waitFor("Depart now — 2 rides", 30_000)
        phone.tap("Confirm").waitFor("Book ride", 30_000).waitFor(2_000).tap("Book ride")
        // Booked: the series is created on the booked ride with the other date, and its processing is watched.
        phone.waitFor("All rides of your series have been booked.", 30_000)
        val series = server.rideSeries.series.values.single()
        assertEquals(listOf(next), series.results.map { it.date })
        assertEquals("driver_accepted", server.rides.byId(user, series.baseRideId)?.status)
    }
}
