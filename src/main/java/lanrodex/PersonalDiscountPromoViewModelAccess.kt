package lanrodex

import app.promos.PromoCodeViewModel

/**
 * The fragment's view model; throws IllegalStateException while it is unset.
 */
internal fun PersonalDiscountPromoFragment.getViewModel(): PromoCodeViewModel =
    checkNotNull(viewModel) { "ViewModel is not initialized" }
