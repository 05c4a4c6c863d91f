/*
 * Hosts MarketingSettingsFragment in Compose, gives it a view model built by
 * MarketingSettingsViewModelFactory, and handles system back with the same tracking as the top
 * bar.
 */
package marketing.settings.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import analytics.events.MenuPermMarketingBackCtaTap
import app.marketing.settings.MarketingSettingsViewModel
import app.marketing.settings.MarketingSettingsViewModelFactory
import app.navigation.Navigation
import tracking.logEvent

@Composable
fun MarketingSettingsScreen(
    viewModel: ViewModel =
        viewModel(MarketingSettingsViewModel::class, factory = MarketingSettingsViewModelFactory)
) {
    AndroidFragment<MarketingSettingsFragment> {
        // A view model of any other class throws ClassCastException here.
        it.viewModel = viewModel as MarketingSettingsViewModel
    }
    val navigator = Navigation.rememberNavigator()
    // Intercepts system back and logs the top bar's back event before navigating up.
    BackHandler {
        logEvent(MenuPermMarketingBackCtaTap)
        navigator.navigateUp()
    }
}
