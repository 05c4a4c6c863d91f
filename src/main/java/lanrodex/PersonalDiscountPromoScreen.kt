/*
 * Embeds PersonalDiscountPromoFragment in Compose, passing the promo code as a fragment argument
 * and giving the fragment a view model created for the same code. System back presses are
 * intercepted, logged and turned into backward navigation.
 */
package lanrodex

import analytics.events.MenuPromoCodesBackCtaTap
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import destination.PersonalDiscountPromoDestination
import navigation.currentNavigator
import app.promos.PromoCodeViewModel
import app.promos.getPromoCodeViewModel
import tracking.logEvent

@Composable
fun PersonalDiscountPromoScreen(
    destination: PersonalDiscountPromoDestination,
    viewModel: ViewModel = getPromoCodeViewModel(destination.promoCode)
) {
    // The key must match the one the fragment reads in its lazy promoCode property.
    val args = bundleOf("promo_code" to destination.promoCode)
    // onUpdate assigns the view model, which builds the fragment's content; the cast throws if a
    // view model of a different type is passed in.
    AndroidFragment<PersonalDiscountPromoFragment>(
        arguments = args,
        onUpdate = { fragment ->
            fragment.viewModel = viewModel as PromoCodeViewModel
        }
    )

    val navigator = currentNavigator()
    // The system back press logs the same event as the toolbar back button.
    BackHandler(onBack = {
        logEvent(MenuPromoCodesBackCtaTap)
        navigator.navigateBack()
    })
}
