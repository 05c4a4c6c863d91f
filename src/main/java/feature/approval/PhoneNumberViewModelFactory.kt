/*
 * Creates the screen's view model by building ApprovalComponent from three app-wide instances plus
 * a new component for analytics, then returning what buildState produces.
 */
package feature.approval

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config2.AppConfig
import app.environment.EnvironmentProvider
import app.network3.ServiceRegistry
import di.createComponent

internal object PhoneNumberViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is never read. Whatever buildState returns is cast to T without a check, so a
     * mismatch surfaces only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ApprovalComponent.builder()
            .setNetworkDeps(AppConfig.instance)
            .setApiDeps(EnvironmentProvider.instance)
            .setStorageDeps(ServiceRegistry.instance)
            .setAnalyticsDeps(createComponent())
            .build()
            .buildState()
            as T
}
