package app

import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.planRide
import launcher.BackendTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Catalogue
import server.Product

/**
 * The passenger changed at the booking's options step is kept (passenger database) as the default passenger of
 * the next booking; the ride inquiry checks the passengers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class PassengerOptionsTest : BackendTest(catalogue = Catalogue(products = listOf(Product(
    passengerOptions = mapOf("wheelchair" to "Wheelchair"))))) {

    @Test
    fun `the passenger's wheelchair is kept for the next booking, and the inquiry refuses a second one`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450051", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        openPassengers(phone)
        // The ride's one passenger gets a wheelchair; the inquiry accepts it, back applies it, the ride is requested.
        phone.tap("Adult").waitFor("Cancel", 10_000).tap("Wheelchair").tap("Add").waitFor("Wheelchair", 10_000)
        phone.tap("Save").waitFor(3_000).back().waitFor("Continue", 20_000).tap("Continue").waitFor("Book ride", 30_000)
        // That ride is over; the app starts again and the next booking starts with the stored passenger.
        val ride = server.rides.byStatus(user, "ready", 1).first.single()
        server.rides.byId(user, ride["id"] as String)!!.status = "cancelled"
        phone.activity.finish()
        val again = openPassengers(phone.waitFor(1_000).let { Phone().launch() })
        assertTrue(again.screen().toString(), "Wheelchair" in again.screen() && "Adult" in again.screen())
        // A second wheelchair doesn't fit: the inquiry refuses the passengers.
        again.tap("Add passenger").waitFor("Cancel", 10_000).tap("Wheelchair").tap("Add").waitFor(2_000)
        again.tap("Save").waitFor("Only one wheelchair fits in the vehicle", 20_000)
    }

    private fun openPassengers(phone: Phone): Phone {
        phone.planRide("alex", "Alexanderplatz", "tor", "Brandenburger Tor")
        val options = phone.screen()
        phone.tap(options[options.indexOf("Depart now") + 1]).waitFor("1 passenger", 20_000).tap("1 passenger")
        return phone.waitFor("Add passenger", 20_000).waitFor(2_000)
    }
}
