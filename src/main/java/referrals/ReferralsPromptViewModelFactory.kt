/*
 * Builds the referrals prompt view model through a fresh AppComponent wired with the current
 * session, app config, dispatchers, service registry and an AppModule for the given app name.
 */
package referrals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.SessionProvider
import app.config2.AppConfig
import app.network3.ServiceRegistry
import core.dispatchers

class ReferralsPromptViewModelFactory(private val appName: String) : ViewModelProvider.Factory {

    /**
     * The modelClass argument is not read, and every call builds a new component.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return AppComponent.builder()
            .sessionProvider(SessionProvider.get())
            .appModule(AppModule(appName))
            .appConfig(AppConfig.get())
            .dispatchers(dispatchers())
            .serviceRegistry(ServiceRegistry.get())
            .build()
            .referralsPromptViewModel() as T
    }
}
