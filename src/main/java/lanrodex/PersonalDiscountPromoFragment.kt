/*
 * Shows the personal discount promo code screen inside a ComposeView whose content is built only
 * when a view model is assigned. Each assignment to viewModel rebuilds the scaffold, with a top
 * bar and a content area that send user actions through dispatchAction. dispatchAction logs an
 * analytics event, then asks the view model to open or close the promo code, or hides the keyboard
 * and navigates back. The view model must be set after onCreateView has returned, because the
 * delegate calls requireView.
 */
package lanrodex

import analytics.events.MenuPromoCodesBackCtaTap
import analytics.events.PromoCodesScreen
import analytics.events.PromoRedeemCtaTap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.setScaffoldScreenContent
import app.ui.composables.TopAppBar
import kotlin.properties.Delegates
import navigation.findNavigator
import app.promos.PromoCode
import app.promos.PromoCodeViewModel
import app.resources.AppResourceIds
import tracking.logEvent

class PersonalDiscountPromoFragment : Fragment() {

    /**
     * Read once, on first use; it is null if the bundle has no "promo_code" entry, and
     * requireArguments throws if the fragment has no arguments.
     */
    private val promoCode: String? by lazy {
        requireArguments().getString("promo_code")
    }

    /**
     * The observer runs on every assignment and replaces the screen content each time; assigning
     * null fails the require with IllegalArgumentException.
     */
    internal var viewModel: PromoCodeViewModel? by Delegates.observable(null) { _, _, viewModel ->
        require(viewModel != null) { "ViewModel must not be null" }
        val view = requireView() as ComposeView
        view.setScaffoldScreenContent(state = { viewModel.state.collectAsStateWithLifecycle() }, topBar = {
            val keyboardController = LocalSoftwareKeyboardController.current
            TopAppBar(
                title = stringResource(AppResourceIds.promo_title),
                loading = it.value.loading,
                onClickNavigation = {
                    dispatchAction(PersonalDiscountAction.Back, keyboardController)
                }
            )
        }, content = { state, snackbarHostState ->
            val keyboardController = LocalSoftwareKeyboardController.current
            LaunchedEffect(Unit) {
                // Keyed on Unit, so the screen event is logged once each time this content enters
                // composition, not on every recomposition.
                logEvent(PromoCodesScreen)
            }
            PersonalDiscountPromoContent(
                text = promoCode,
                state = state.value,
                snackbarHostState = snackbarHostState,
                messages = viewModel.events,
                onClick = { action -> dispatchAction(action, keyboardController) }
            )
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext())

    /**
     * The keyboard controller comes from the composable that raised the action, so Back can hide
     * the keyboard that is actually showing.
     */
    private fun dispatchAction(action: PersonalDiscountAction, keyboardController: SoftwareKeyboardController?) {
        when (action) {
            is PersonalDiscountAction.Redeem -> {
                logEvent(PromoRedeemCtaTap)
                // The code entered by the user is tagged with the PERSONAL_DISCOUNTS type before
                // it is handed to the view model.
                getViewModel().openPromoCode(PromoCode(action.code, PromoCode.PromoCodeType.PERSONAL_DISCOUNTS))
            }

            PersonalDiscountAction.Back -> {
                logEvent(MenuPromoCodesBackCtaTap)
                // Hide the keyboard before leaving the screen.
                keyboardController?.hide()
                findNavigator(this).navigateBack()
            }

            PersonalDiscountAction.Close -> getViewModel().close()
        }
    }
}
