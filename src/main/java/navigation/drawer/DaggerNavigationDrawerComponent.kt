/*
 * Assembles the navigation drawer's view model from ten components handed to a builder. build
 * throws IllegalArgumentException if any component is unset. Each viewModel call then creates a
 * fresh chain of product, payment and avatar loaders around one session repository. The logout
 * notifier, product selection events, notifications and marketing channel state are taken from the
 * components.
 */
package navigation.drawer

import api.flags.NavigationDrawerAvatarLoader
import api.flags.ProductStateRepositoryImpl
import app.bootstrap.SessionProvider
import app.bootstrap3.BootstrapFetcher
import app.core.di.MarketingFacade
import app.data.DataComponent
import app.di3.AppGraph
import app.environment.EnvironmentProvider
import app.feature.FeatureComponent
import app.format.TimeComponent
import app.net.NetworkComponent
import app.network3.ServiceRegistry
import app.payment6.AppComponent
import app.payment6.DiscountFormatter
import app.payment6.MethodQuoter
import app.payment6.PaymentOptionsLoader
import app.selectedproduct.SelectedProductFlow
import app.user.FetchUserAction
import app.user.LogoutAction

/**
 * Builds the navigation drawer's view model from the shared components; each view model gets its
 * own loaders, the product selection events are the shared ones.
 */
internal class DaggerNavigationDrawerComponent private constructor(
  private val sessionProvider: SessionProvider,
  private val environmentProvider: EnvironmentProvider,
  private val timeComponent: TimeComponent,
  private val dataComponent: DataComponent,
  private val appGraph: AppGraph,
  private val marketingFacade: MarketingFacade,
  private val appComponent: AppComponent,
  private val serviceRegistry: ServiceRegistry,
  private val networkComponent: NetworkComponent,
  private val featureComponent: FeatureComponent,
) {

  /**
   * Each call makes new loader objects, so two view models get separate loaders.
   */
  fun viewModel(): NavigationDrawerViewModel {
    // This one session repository goes to the product fetcher, payment loader, state repository
    // and avatar loader, so all four read the same session.
    val sessionRepository = sessionProvider.getSessionRepository()
    val getAllProductsAction = BootstrapFetcher(sessionRepository)
    // Built on the same fetcher the state repository gets, and passed both to that repository and
    // to the avatar loader.
    val getSelectedProductAction = SelectedProductFlow(getAllProductsAction, dataComponent.selectedProductIdListener)
    // Its supportsPaymentMethodType is handed on as a bound function reference, so the quoter asks
    // this determiner on each check.
    val typeChecker = appComponent.paymentMethodTypeSupportDeterminer()
    val paymentItemSource = PaymentOptionsLoader(
      serviceRegistry.getService(),
      sessionRepository,
      MethodQuoter(typeChecker::supportsPaymentMethodType),
      DiscountFormatter(timeComponent.getTimeFormatter(), timeComponent.getTimeProvider(), appComponent.formatMoneyAction()),
      FetchUserAction(serviceRegistry.getService())
    )
    // Config, logout action and selection events go straight to the view model; everything else
    // reaches it through the state repository.
    return NavigationDrawerViewModel(
      environmentProvider.getOptionalConfig(),
      LogoutAction(networkComponent.logoutNotifier, networkComponent.signUpApi),
      featureComponent.productSelectionEvents,
      ProductStateRepositoryImpl(
        getAllProductsAction,
        getSelectedProductAction,
        sessionRepository,
        appGraph.getNotifications(),
        paymentItemSource,
        marketingFacade.channelStateSource,
        NavigationDrawerAvatarLoader(sessionRepository, getSelectedProductAction)
      )
    )
  }

  /**
   * Each setter stores its argument and returns this builder for chaining; setting a component
   * again replaces the earlier value.
   */
  class Builder {
    private var sessionProvider: SessionProvider? = null
    private var environmentProvider: EnvironmentProvider? = null
    private var timeComponent: TimeComponent? = null
    private var dataComponent: DataComponent? = null
    private var appGraph: AppGraph? = null
    private var marketingFacade: MarketingFacade? = null
    private var appComponent: AppComponent? = null
    private var serviceRegistry: ServiceRegistry? = null
    private var networkComponent: NetworkComponent? = null
    private var featureComponent: FeatureComponent? = null

    fun sessionProvider(sessionProvider: SessionProvider) = apply { this.sessionProvider = sessionProvider }

    fun environmentProvider(environmentProvider: EnvironmentProvider) = apply { this.environmentProvider = environmentProvider }

    fun timeComponent(timeComponent: TimeComponent) = apply { this.timeComponent = timeComponent }

    fun dataComponent(dataComponent: DataComponent) = apply { this.dataComponent = dataComponent }

    fun appGraph(appGraph: AppGraph) = apply { this.appGraph = appGraph }

    fun marketingFacade(marketingFacade: MarketingFacade) = apply { this.marketingFacade = marketingFacade }

    fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

    fun serviceRegistry(serviceRegistry: ServiceRegistry) = apply { this.serviceRegistry = serviceRegistry }

    fun networkComponent(networkComponent: NetworkComponent) = apply { this.networkComponent = networkComponent }

    fun featureComponent(featureComponent: FeatureComponent) = apply { this.featureComponent = featureComponent }

    /**
     * Checked in constructor order, so the exception names the first unset component.
     */
    fun build() = DaggerNavigationDrawerComponent(
      requireNotNull(sessionProvider) { "sessionProvider must be set" },
      requireNotNull(environmentProvider) { "environmentProvider must be set" },
      requireNotNull(timeComponent) { "timeComponent must be set" },
      requireNotNull(dataComponent) { "dataComponent must be set" },
      requireNotNull(appGraph) { "appGraph must be set" },
      requireNotNull(marketingFacade) { "marketingFacade must be set" },
      requireNotNull(appComponent) { "appComponent must be set" },
      requireNotNull(serviceRegistry) { "serviceRegistry must be set" },
      requireNotNull(networkComponent) { "networkComponent must be set" },
      requireNotNull(featureComponent) { "featureComponent must be set" },
    )
  }

  companion object {
    @JvmStatic
    fun builder() = Builder()
  }
}
