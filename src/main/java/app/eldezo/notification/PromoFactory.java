/*
 * Builds the promo notification resolver by passing four collaborators to
 * NotificationModule.provideNotifications. Only the static create method exists, so no instance of
 * this factory is ever made.
 */
package app.eldezo.notification;

import app.format.DisplayFormatter;

import app.eldezo.UrlFactory;

import app.selectedproduct.SelectedProductPresenter;

import notifications2.NotificationSender;

public abstract class PromoFactory implements dagger.internal.Factory {

  public static UrlResolver create(NotificationModule module,
      UrlFactory urlFactory,
      NotificationSender notificationSender,
      DisplayFormatter displayFormatter,
      SelectedProductPresenter selectedProductPresenter) {
    // create casts the module result to UrlResolver and throws NullPointerException if the module
    // returned null.
    return (UrlResolver) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNotifications(urlFactory,
        notificationSender, displayFormatter, selectedProductPresenter));
  }
}
