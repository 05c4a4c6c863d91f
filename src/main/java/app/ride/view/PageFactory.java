/*
 * Dagger factory that builds a RideViewModel from seventeen providers, one per constructor
 * argument. create only stores the providers, and get calls every provider, casts each value to
 * the type newInstance expects and passes them on, so each get returns a new RideViewModel. The
 * provider field names do not match the types they deliver; the argument order in get, not the
 * names, decides which provider feeds which parameter.
 */
package app.ride.view;

import android.content.res.Resources;

import app.di5.CancelableTask;
import app.di5.DetailsProvider;
import app.di5.ListActions;
import app.di5.ProgressActions;
import app.di5.ReadyListener;
import app.di5.ScreenActions;
import app.factory.AddressFormatter2;
import app.format.DisplayFormatter;
import app.format.ItemFormatter;
import app.format.ZoneDisplayInfo;
import app.lock.LockController;
import app.payment6.ContentRenderer;
import app.payment6.FormatMoneyAction;

import io.reactivex.rxjava3.subjects.Subject;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.halfbit.knot3.CompositeKnot;

public final class PageFactory implements Factory {

   /**
    * Providers are kept unresolved here; nothing is fetched until get runs.
    */
   private final Provider settingsProvider;

   private final Provider preferencesProvider;

   private final Provider resourcesProvider;

   private final Provider cacheProvider;

   private final Provider clientProvider;

   private final Provider sessionProvider;

   private final Provider authProvider;

   private final Provider analyticsProvider;

   private final Provider imageLoaderProvider;

   private final Provider networkProvider;

   private final Provider storageProvider;

   private final Provider dispatcherProvider;

   private final Provider logProvider;

   private final Provider clockProvider;

   private final Provider routerProvider;

   private final Provider featureFlagProvider;

   private final Provider configProvider;

   /**
    * Private, so instances come only through create; each argument is stored as given with no null
    * check.
    */
   private PageFactory(Provider settingsProvider, Provider preferencesProvider, Provider resourcesProvider, Provider cacheProvider, Provider clientProvider, Provider sessionProvider, Provider authProvider, Provider analyticsProvider, Provider imageLoaderProvider, Provider networkProvider, Provider storageProvider, Provider dispatcherProvider, Provider logProvider, Provider clockProvider, Provider routerProvider, Provider featureFlagProvider, Provider configProvider) {
      this.settingsProvider = settingsProvider;
      this.preferencesProvider = preferencesProvider;
      this.resourcesProvider = resourcesProvider;
      this.cacheProvider = cacheProvider;
      this.clientProvider = clientProvider;
      this.sessionProvider = sessionProvider;
      this.authProvider = authProvider;
      this.analyticsProvider = analyticsProvider;
      this.imageLoaderProvider = imageLoaderProvider;
      this.networkProvider = networkProvider;
      this.storageProvider = storageProvider;
      this.dispatcherProvider = dispatcherProvider;
      this.logProvider = logProvider;
      this.clockProvider = clockProvider;
      this.routerProvider = routerProvider;
      this.featureFlagProvider = featureFlagProvider;
      this.configProvider = configProvider;
   }


   /**
    * Arguments must follow the constructor's order exactly, since every parameter has the same
    * Provider type and a swap compiles but fails with a ClassCastException in get.
    */
   public static PageFactory create(Provider settingsProvider, Provider preferencesProvider, Provider resourcesProvider, Provider cacheProvider, Provider clientProvider, Provider sessionProvider, Provider authProvider, Provider analyticsProvider, Provider imageLoaderProvider, Provider networkProvider, Provider storageProvider, Provider dispatcherProvider, Provider logProvider, Provider clockProvider, Provider routerProvider, Provider featureFlagProvider, Provider configProvider) {
      return new PageFactory(settingsProvider, preferencesProvider, resourcesProvider, cacheProvider, clientProvider, sessionProvider, authProvider, analyticsProvider, imageLoaderProvider, networkProvider, storageProvider, dispatcherProvider, logProvider, clockProvider, routerProvider, featureFlagProvider, configProvider);
   }

   /**
    * Passes its seventeen arguments to the RideViewModel constructor in the order received, so it
    * can also be called directly with hand-built values, bypassing the providers.
    */
   public static RideViewModel newInstance(CompositeKnot settings, Subject preferences, Resources resources, DisplayFormatter cache, ItemFormatter client, AddressFormatter2 session, FormatMoneyAction auth, ContentRenderer analytics, ZoneDisplayInfo imageLoader, LockController featureFlag, ScreenActions config, ReadyListener network, ProgressActions storage, CancelableTask dispatcher, DetailsProvider log, ListActions navigator, CoroutineScope clock) {
      return new RideViewModel(settings, preferences, resources, cache, client, session, auth, analytics, imageLoader, featureFlag, config, network, storage, dispatcher, log, navigator, clock);
   }

   @Override
   public RideViewModel get() {
      // For example, the tenth argument comes from networkProvider and is cast to LockController,
      // and the last comes from configProvider and is cast to CoroutineScope; a provider that
      // returns another type throws ClassCastException here.
      return newInstance((CompositeKnot)this.settingsProvider.get(), (Subject)this.preferencesProvider.get(), (Resources)this.resourcesProvider.get(), (DisplayFormatter)this.cacheProvider.get(), (ItemFormatter)this.clientProvider.get(), (AddressFormatter2)this.sessionProvider.get(), (FormatMoneyAction)this.authProvider.get(), (ContentRenderer)this.analyticsProvider.get(), (ZoneDisplayInfo)this.imageLoaderProvider.get(), (LockController)this.networkProvider.get(), (ScreenActions)this.storageProvider.get(), (ReadyListener)this.dispatcherProvider.get(), (ProgressActions)this.logProvider.get(), (CancelableTask)this.clockProvider.get(), (DetailsProvider)this.routerProvider.get(), (ListActions)this.featureFlagProvider.get(), (CoroutineScope)this.configProvider.get());
   }
}
