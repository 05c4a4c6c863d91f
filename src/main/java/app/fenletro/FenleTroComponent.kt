/*
 * Collects three dependencies through its builder and turns them into the notification channels
 * view model. build() will not create the component until all three are set. viewModel() then
 * builds the settings repositories, fetchers and updater around one service from the registry,
 * adding appComponent's profile action and userAuth's auth repository.
 */
package app.fenletro

import app.landeno.FenleTroViewModel
import app.network3.ServiceRegistry
import app.notifications.NotificationSettingsRepository
import app.notifications.NotificationSettingsRepository2
import app.notifications.ProviderNotificationSettingsFetcher
import app.notifications.UserNotificationSettingsFetcher
import app.notifications.UserNotificationSettingsUpdater
import app.user.PrivacyScreenViewModel
import app.user.ProviderNotificationsSourceImpl
import auth.UserAuthRepositoryProvider

/**
 * Builds the notification channels screen's view model from the passenger service, the user's auth
 * session and the user component's profile action.
 */
internal class FenleTroComponent private constructor(
  private val serviceRegistry: ServiceRegistry,
  private val userAuth: UserAuthRepositoryProvider,
  private val appComponent: PrivacyScreenViewModel,
) {

  /**
   * Returns a new view model on each call; nothing is cached, so callers keep the instance they
   * need.
   */
  fun viewModel(): FenleTroViewModel {
    // This one service instance is shared by every source, fetcher and updater built below.
    val service = serviceRegistry.getService()
    return FenleTroViewModel(
      NotificationSettingsRepository2(
        ProviderNotificationsSourceImpl(service),
        NotificationSettingsRepository(UserNotificationSettingsFetcher(service), ProviderNotificationSettingsFetcher(service)),
        appComponent.getUserProfileAction(),
      ),
      UserNotificationSettingsUpdater(service, userAuth.getUserAuthRepository()),
    )
  }

  class Builder {
    /**
     * Stays null until set; build() rejects any field left null.
     */
    private var serviceRegistry: ServiceRegistry? = null
    private var userAuth: UserAuthRepositoryProvider? = null
    private var appComponent: PrivacyScreenViewModel? = null

    fun serviceRegistry(serviceRegistry: ServiceRegistry) = apply { this.serviceRegistry = serviceRegistry }

    fun userAuth(userAuth: UserAuthRepositoryProvider) = apply { this.userAuth = userAuth }

    fun appComponent(appComponent: PrivacyScreenViewModel) = apply { this.appComponent = appComponent }

    /**
     * Throws IllegalArgumentException naming the first unset dependency, checked in declaration
     * order.
     */
    fun build() = FenleTroComponent(
      requireNotNull(serviceRegistry) { "serviceRegistry must be set" },
      requireNotNull(userAuth) { "userAuth must be set" },
      requireNotNull(appComponent) { "appComponent must be set" },
    )
  }

  companion object {
    fun builder() = Builder()
  }
}
