/*
 * Creates the registration view model by assembling a component from process-wide singletons plus
 * arguments that carry the chosen initial step.
 */
package registration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.di.MarketingFacade
import app.bootstrap.SessionProvider
import app.onboarding2.StepType
import app.di3.AppGraphHolder
import app.network3.ServiceRegistry
import app.net.AppComponent
import app.payment6.PaymentComponentProvider

internal class RegistrationViewModelFactory(private val initialStep: StepType) :
    ViewModelProvider.Factory {

  /**
   * Every call builds a new component, so each singleton is read at creation time; modelClass is
   * not consulted and the result is cast to T.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return RegistrationComponent.builder()
        .sessionProvider(SessionProvider.get())
        .serviceRegistry(ServiceRegistry.get())
        .appComponent(AppComponent.get())
        .paymentComponent(PaymentComponentProvider.get())
        .appGraph(AppGraphHolder.get())
        .marketingFacade(MarketingFacade.get())
        .args(RegistrationArgs(initialStep))
        .build()
        .viewModel() as
        T
  }
}
