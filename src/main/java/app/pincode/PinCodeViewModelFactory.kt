/*
 * Creates the pin code view model through a generated PinCodeComponent, supplying app-wide
 * providers together with this screen's usage and phone number.
 */
package app.pincode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import account.AuthActionSelector
import app.bootstrap.SessionProvider
import app.component.createServiceClient
import app.config2.AppConfig
import app.destination.Destination.Registration.PinCode.PinUsage as Usage
import app.di6.AppComponent
import app.network3.ServiceRegistry
import auth.UserAuthRepositoryProvider
import di.AppComponentFactory

internal class PinCodeViewModelFactory(
    private val phoneNumber: String,
    private val usage: Usage
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and builds a component on every call. The usage becomes an
     * AuthActionSelector and the number a PhoneNumberArgument. Because the cast is unchecked, a
     * mismatched T fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PinCodeComponent.builderGenerated()
            .appConfig(AppConfig.config())
            .userAuthRepositoryProvider(UserAuthRepositoryProvider.provider())
            .appComponent(AppComponent.component())
            .sessionProvider(SessionProvider.provider())
            .authActionSelector(AuthActionSelector(usage))
            .phoneNumberArgument(PhoneNumberArgument(phoneNumber))
            .appComponentFactory(AppComponentFactory.component())
            .serviceRegistry(ServiceRegistry.service())
            .serviceModule(createServiceClient())
            .build()
            .viewModel() as T
    }
}
