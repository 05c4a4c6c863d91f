/*
 * Builds an EldeZoNotificationHandler from the observer, sender, formatter and timezone presenter
 * and returns it as a UrlResolver, keeping the Dispatchers.Default dispatcher.
 */
package app.eldezo.notification

import app.format.DisplayFormatter
import notifications2.NotificationSender
import eldezo.EldeZoObserver
import app.selectedproduct.SelectedProductPresenter

class NotificationModule {

    fun provideNotifications(
        eldeZoObserver: EldeZoObserver,
        notificationSender: NotificationSender,
        timeFormatter: DisplayFormatter,
        getSelectedProductTimezoneAction: SelectedProductPresenter

    ): UrlResolver = EldeZoNotificationHandler(
        eldeZoObserver,
        notificationSender,
        timeFormatter,
        getSelectedProductTimezoneAction
    )
}
