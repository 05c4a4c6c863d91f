/*
 * Embeds BuyCreditsFragment in Compose and hands it a view model, by default one made by
 * ViewModelFactory. An argument that is not a BuyCreditsViewModel fails the cast.
 */
package app.credits

import androidx.compose.runtime.Composable
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun BuyCreditsScreen(
    viewModel: ViewModel = viewModel(BuyCreditsViewModel::class, factory = ViewModelFactory()),
) {
    AndroidFragment<BuyCreditsFragment> { it.viewModel = viewModel as BuyCreditsViewModel }
}
