package app

import launcher.BackendTest
import launcher.Phone
import launcher.Start
import launcher.introSeenAndLocationGranted
import launcher.logIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Catalogue
import server.Product
import app.bootstrap3.GetAllProductsAction
import app.result.success
import com.dormeria.lib.api.v1.models.ApiProduct
import app.preferences.SelectedProductIdListener
import kotlinx.coroutines.flow.flowOf
import java.util.Optional
import app.selectedproduct.SelectedProductFlow
import app.result.Result
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** The drawer's product switch, with two service areas. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class ProductSwitchTest : BackendTest(catalogue = Catalogue(products = listOf(Product(), Start.NORD))) {

    @Test
    fun `the drawer's product switch opens the product sheet, and the product chosen there is booked and shown`() {
        // With no products the selected product fails in place of throwing.
        val noProducts = object : GetAllProductsAction {
            // The fetch itself succeeds, so a failure can only come from having no products to
            // pick from.
            override suspend fun fetch() = success(emptyList<ApiProduct>())
        }
        val noneStored = object : SelectedProductIdListener {
            // The one emission is an empty Optional, standing for no stored product id.
            override fun observe() = flowOf(Optional.empty<Any>())
        }
        // first() takes only the flow's first emission, so runBlocking returns as soon as that one
        // value arrives.
        val selected = runBlocking { SelectedProductFlow(noProducts, noneStored)().first() }
        assertTrue(selected.toString(), selected is Result.Failure)

        introSeenAndLocationGranted()
        // This number must match the one passed to logIn below.
        server.accounts.addRegisteredUser("+4915123450011", "Ada", "Lovelace", "ada@example.org")
        // Nothing chosen yet among two products: the sheet opens at once.
        val phone = Phone().launch().logIn(server, "+4915123450011").waitFor("Stellwerk Nord", 30_000)
        // Reaching the time step's question shows that the sheet took the choice and moved on to
        // booking.
        phone.tap("Stellwerk Nord").tap("Confirm").waitFor("When do you want to leave?", 20_000)
        // under = "Lovelace" picks the product entry below the user's name in the drawer, not some
        // other "Stellwerk Nord" text; tapping it reopens the sheet listing Stellwerk Mitte.
        phone.tap("Menu").waitFor("Log out", 10_000).tap("Stellwerk Nord", under = "Lovelace").waitFor("Stellwerk Mitte", 10_000)
        phone.tap("Stellwerk Mitte").tap("Confirm").waitFor("When do you want to leave?", 20_000)
        phone.tap("Menu").waitFor("Log out", 10_000)
        val drawer = phone.screen()
        // Screen texts come in display order, so the text right after the last name is the
        // drawer's product entry.
        assertTrue(drawer.toString(), drawer[drawer.indexOf("Lovelace") + 1] == "Stellwerk Mitte")
    }
}
