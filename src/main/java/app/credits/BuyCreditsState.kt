/*
 * Screen states: Init before data arrives, Empty, or Loaded with the offered packages, the
 * selected one and whether a purchase is running.
 */
package app.credits

import com.dormeria.lib.api.v1.models.ApiOfferedCreditPackage

internal sealed interface BuyCreditsState {
    data object Init:BuyCreditsState
    data object Empty:BuyCreditsState

    data class Loaded(
        val packages: List<ApiOfferedCreditPackage>,
        val selected: ApiOfferedCreditPackage,
        val isPurchasing: Boolean
    ) : BuyCreditsState
}
