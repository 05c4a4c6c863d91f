/*
 * Creates the main view model by building a MainModule from process-wide holder instances and a
 * default config built anew on each call, then casting its viewModel to the requested type without
 * checking modelClass.
 */
package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config.ConfigFactory
import app.format.TimeComponent
import app.tos.TosHolderProvider
import notifications.NotificationCenterHolder

internal object MainViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MainModule.builder()
            .setAppComponent(TosHolderProvider.instance)
            .setNavModule(NotificationCenterHolder.instance)
            .setUserModule(TimeComponent.instance)
            .setSettingsModule(ConfigFactory.buildDefaultConfig())
            .build().viewModel as T
    }
}
