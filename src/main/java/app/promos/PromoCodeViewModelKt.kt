/*
 * Gets the promo code view model from the current ViewModelStoreOwner, creating it with a factory
 * for the given code. If the store already holds one, that instance is returned and a different
 * promoCode is ignored.
 */
package app.promos

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun getPromoCodeViewModel(
    promoCode: String?
): PromoCodeViewModelBase {
    val factory = PromoCodeViewModelFactory(promoCode)

    // Throws IllegalStateException when the composition provides no owner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // Passes along the owner's default creation extras when it has them, else empty extras.
    val creationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory)
        viewModelStoreOwner.defaultViewModelCreationExtras
    else
        CreationExtras.Empty

    return viewModel<PromoCodeViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = factory,
        extras = creationExtras,
    )
}
