/*
 * Saved-state-aware factory that only builds NavigationViewModelBase. Each create call assembles a
 * new Dagger NavigationComponent from app-wide singleton instances. It then asks that component's
 * view model factory to build the model with the SavedStateHandle supplied by
 * AbstractSavedStateViewModelFactory. Any other requested class fails with IllegalStateException.
 */
package ui.navigation

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import auth.UserAuthRepositoryProvider
import app.bootstrap.SessionProvider
import deeplink.create
import app.environment.EnvironmentProvider
import app.di3.AppGraph
import app.location.LocationComponent
import app.core.di.MarketingFacade
import navigation.NavigationViewModelBase
import app.outdated.AppUpdateProvider
import app.prefs.PreferencesHolder
import app.data.repository.RideObserverProvider
import ride.RideHolder
import tracking.Tracking

/**
 * owner supplies the saved-state registry, and bundle, if given, holds the default arguments used
 * when no state was saved.
 */
class NavigationViewModelFactory(
    owner: SavedStateRegistryOwner,
    bundle: Bundle? = null
) : AbstractSavedStateViewModelFactory(
    owner,
    bundle
) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        if (modelClass.isAssignableFrom(NavigationViewModelBase::class.java)) {
            DaggerNavigationComponent.builder()
                .preferencesHolder(PreferencesHolder.instance)
                .sessionProvider(SessionProvider.instance)
                .rideObserverProvider(RideObserverProvider.instance)
                .tracking(Tracking.instance)
                .environmentProvider(EnvironmentProvider.instance)
                .marketingFacade(MarketingFacade.instance)
                .userAuthRepositoryProvider(UserAuthRepositoryProvider.instance)
                .locationComponent(LocationComponent.instance)
                .appGraph(AppGraph.instance)
                .appUpdateProvider(AppUpdateProvider.instance)
                .apiClient(create())
                .rideHolder(RideHolder.instance)
                .build()
                .viewModelFactory()
                .create(handle)
        } else {
            error("Unsupported ViewModel type: $modelClass")
        } as T
}
