/*
 * Creates the view model by building a component from config, app and graph components, and
 * returning that component's viewModel().
 */
package app.phone.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config2.AppConfig
import app.di3.AppGraph
import di.AppComponentFactory

internal object EditPhoneNumberViewModelFactory : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so the unchecked cast means a mismatched request fails only when the
     * result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchComponent
            .builder()
            .configComponent(AppConfig.Companion.component())
            .appComponent(AppComponentFactory.buildAppComponent())
            .graphComponent(AppGraph.getAppComponent())
            .build()
            .viewModel() as T
    }
}
