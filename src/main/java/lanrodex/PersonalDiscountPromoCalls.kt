package lanrodex

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.promos.PromoCodeViewModel
import app.promos.RedeemState
import app.text.TextRef
import kotlinx.coroutines.flow.Flow

/**
 * The form in which [PersonalDiscountPromoFragment] calls the promo content.
 */
@Composable
internal fun PersonalDiscountPromoContent(
    promoCode: String?,
    state: RedeemState,
    snackbarHostState: SnackbarHostState,
    events: Flow<Pair<TextRef, Boolean>>,
    dispatchAction: (PersonalDiscountAction) -> Unit,
) = PersonalDiscountPromoContent(
    text = promoCode,
    state = state,
    snackbarHostState = snackbarHostState,
    messages = events,
    onClick = dispatchAction,
)

/**
 * The fragment's view model; throws IllegalStateException while it is unset.
 */
internal fun PersonalDiscountPromoFragment.getViewModel(): PromoCodeViewModel =
    checkNotNull(viewModel) { "ViewModel is not initialized" }
