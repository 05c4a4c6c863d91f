/*
 * Collects seven components through a Builder and composes a ManageAccountViewModel from them.
 * build checks that each component was set, in constructor order, and throws for the first one
 * missing. Each call to viewModel creates new loader, formatter and deletion objects, so view
 * models never share them.
 */
package account.manage

import app.bootstrap.SessionProvider
import app.core2.ContextProvider
import app.data.DataComponent
import app.di3.AppGraph
import app.format.TimeComponent
import app.net.AppComponent
import app.payment6.DiscountFormatter
import app.shared.SharedComponent
import app.userdiscount.DeleteUserAndLogout
import app.userdiscount.DeleteUserUseCase
import app.userdiscount.UserDataLoader

/**
 * Builds the manage-account view model: the user data comes from the profile, the session and the
 * payment service; deletion runs against the sign-up API and logs out afterwards.
 */
class BootstrapRepository private constructor(
  private val contextProvider: ContextProvider,
  private val sessionProvider: SessionProvider,
  private val appComponent: AppComponent,
  private val sharedComponent: SharedComponent,
  private val dataComponent: DataComponent,
  private val appGraph: AppGraph,
  private val timeComponent: TimeComponent,
) {

  /**
   * The loader gets the notifications, session repository, payment API and a formatter for
   * discounts; deletion runs through the config API and preference deletion, and logout is passed
   * alongside it.
   */
  fun viewModel(): ManageAccountViewModel =
    ManageAccountViewModel(
      UserDataLoader(
        appGraph.getNotifications(),
        sessionProvider.getSessionRepository(),
        appComponent.paymentApi,
        DiscountFormatter(
          timeComponent.getTimeFormatter(),
          timeComponent.getTimeProvider(),
          sharedComponent.formatMoneyAction,
        ),
      ),
      DeleteUserAndLogout(
        DeleteUserUseCase(appComponent.configApi, sharedComponent.deletePreferencesAction),
        sharedComponent.logoutUserAction,
      ),
    )

  class Builder {
    // Every field starts null, meaning not set yet.
    private var contextProvider: ContextProvider? = null
    private var sessionProvider: SessionProvider? = null
    private var appComponent: AppComponent? = null
    private var sharedComponent: SharedComponent? = null
    private var dataComponent: DataComponent? = null
    private var appGraph: AppGraph? = null
    private var timeComponent: TimeComponent? = null

    // Each setter returns the builder itself, so calls chain; calling one again replaces the
    // earlier value.
    fun contextProvider(contextProvider: ContextProvider) = apply { this.contextProvider = contextProvider }

    fun sessionProvider(sessionProvider: SessionProvider) = apply { this.sessionProvider = sessionProvider }

    fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

    fun sharedComponent(sharedComponent: SharedComponent) = apply { this.sharedComponent = sharedComponent }

    fun dataComponent(dataComponent: DataComponent) = apply { this.dataComponent = dataComponent }

    fun appGraph(appGraph: AppGraph) = apply { this.appGraph = appGraph }

    fun timeComponent(timeComponent: TimeComponent) = apply { this.timeComponent = timeComponent }

    // requireNotNull throws IllegalArgumentException with the given message, e.g. "appGraph must
    // be set" when only that component is missing.
    fun build() = BootstrapRepository(
      requireNotNull(contextProvider) { "contextProvider must be set" },
      requireNotNull(sessionProvider) { "sessionProvider must be set" },
      requireNotNull(appComponent) { "appComponent must be set" },
      requireNotNull(sharedComponent) { "sharedComponent must be set" },
      requireNotNull(dataComponent) { "dataComponent must be set" },
      requireNotNull(appGraph) { "appGraph must be set" },
      requireNotNull(timeComponent) { "timeComponent must be set" },
    )
  }

  companion object {
    /**
     * Lets Java call BootstrapRepository.builder() without going through Companion.
     */
    @JvmStatic
    fun builder() = Builder()
  }
}
