/*
 * Runs the add-card flow against a server whose catalogue offers payment through Stripe cards.
 * Saving is tried first with setup authorisation off, which must show the service error and store
 * nothing, then again with it on, which must store the card. The user starts with one stored
 * method, so the final list also checks order.
 */
package app

import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Catalogue
import server.Provider

/** A credit card added from the payment overview's add menu, set up through Stripe (the stand-in's). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class AddCardTest : BackendTest(catalogue = Catalogue(provider = Provider(features = setOf("payment"),
    ridePaymentMethodTypes = listOf("stripe"), stripePaymentMethodTypes = listOf("card")))) {

    @Test
    fun `a card that the bank doesn't authorise is refused, an authorised one is saved and listed`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450301", "Ada", "Lovelace", "al@example.org")
        // Seeds one existing method so the new card must appear after it.
        server.paymentMethods.add(user, "card-1", "stripe", "Mastercard 4444")
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        // Long waits allow for screens that load from the server.
        phone.waitFor("Menu", 30_000).tap("Menu").waitFor("Payment", 30_000).tap("Payment").waitFor("Add", 20_000)
        phone.tap("Add").tap("Credit card").waitFor("Card number", 20_000)
        // The same field values stay in the form for the second Save, so only the authorisation
        // flag differs between the attempts.
        phone.type("Card number", "4242424242424242").type("Expiry", "1230").type("CVC", "123").type("Postal code", "10115")
        // Stripe's stand-in leaves the setup unauthorised: nothing is saved.
        phone.tap("Save").waitFor("The payment service is not available. Please try again later.", 20_000).tap("OK")
        // From here setups are authorised, so the retried Save succeeds.
        server.stripe.authorising = true
        phone.tap("Save").waitFor("Visa 4242", 20_000)
        // Each title is read from the stored method's summary map; the seeded method must come
        // first, then the new card.
        assertEquals(listOf("Mastercard 4444", "Visa 4242"), server.paymentMethods.of(user).map { (it["summary"] as Map<*, *>)["title"] })
    }
}
