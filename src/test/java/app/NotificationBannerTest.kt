package app

import app.eldezo.notification.NotificationsHolder
import app.prefs.PreferencesHolder
import java.time.LocalDate
import launcher.Phone
import launcher.introSeenAndLocationGranted
import notifications.NotificationCenterHolder
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Announcement
import server.Catalogue
import server.Product
import server.RideSeries

/** The home screen's banners (announcements, status page maintenance and incidents, ride series results). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class NotificationBannerTest : BackendTest(Catalogue(products = listOf(Product(announcements = listOf(
    Announcement("ann-1", "Winter timetable", "Fewer rides at night.", "warning", additionalInformationUrl = "news/winter"),
    Announcement("ann-2", "New stops", "Ten new stops in the centre.", showOnEveryAppStart = true),
            ))))) {

    @Test
    fun `banners show one after another, details open elsewhere, dismissed ones are remembered`() {
        val prefs = PreferencesHolder.getSharedPreferences()
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450011", "Grace", "Hopper", "grace@example.org")
        server.statusPage.open("inc-1", "Planned maintenance", "Bookings pause tonight.", "under_maintenance")
        server.statusPage.open("inc-2", "Vehicles delayed", "Rides run late.", "partial_outage")
        server.rideSeries.add(user, "series-1", listOf(RideSeries.Result(LocalDate.of(2027, 1, 4)),
            RideSeries.Result(LocalDate.of(2027, 1, 11), booked = false)))
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        // As the booking screen does once a ride series is created: the app watches its processing.
        NotificationsHolder.get().getNotifications().notifyCreated("series-1")

        val titles = listOf("Winter timetable", "New stops", "Planned maintenance", "Vehicles delayed", "Your ride series")
        val seen = mutableListOf<String>()
        repeat(titles.size) {
            val title = titles.filter { it !in seen }.firstOrNull { t -> phone.waitFor("Dismiss", 30_000).screen().any { t in it } }
                ?: error("no banner among ${titles - seen.toSet()}: ${phone.screen()}")
            if (title == "Your ride series") assertTrue(phone.screen().toString(), "The rides on 11.01 could not be booked." in phone.screen())
            phone.tap(if (title == "Winter timetable") "Learn more" else "Dismiss")
            seen += title
        }
        assertEquals(titles.toSet(), seen.toSet())
        assertEquals(server.baseUrl + "news/winter", phone.elsewhere.single().dataString)
        // Dismissed ones are kept (not the one shown on every start), so a reload leaves them away.
        assertEquals(setOf("ann-1", "inc-1-1", "inc-2-1", "series-1"), prefs.getStringSet("dismissed_notifications", null))

        // The status page is down: a reload (as on resuming the home screen) shows nothing. Once it is back, only
        // the new incident shows, the dismissed ones stay away.
        server.statusPage.down = true
        server.statusPage.open("inc-3", "Card payments disturbed", "Pay in cash for now.", "major_outage")
        NotificationCenterHolder.instance.notificationCenter.refresh()
        assertFalse(phone.screen().toString(), phone.waitFor(3_000).screen().any { "Card payments disturbed" in it })
        server.statusPage.down = false
        NotificationCenterHolder.instance.notificationCenter.refresh()
        val screen = phone.waitFor("Card payments disturbed", 10_000).screen()
        assertTrue(screen.toString(), "Card payments disturbed" in screen && "Planned maintenance" !in screen)
    }
}
