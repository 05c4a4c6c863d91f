/*
 * Creates the HomeScreen view model by building a fresh Dagger component on every create call. The
 * builder takes most dependencies from process-wide holders, singletons and factory functions. The
 * one exception is a SolroLioModule made from this factory's StartData. homeScreen() on the built
 * component yields the instance that is returned. Requests for unrelated classes are rejected.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.SessionProvider
import app.bootstrap3.BootstrapModule
import app.config2.AppConfig
import app.core.di.MarketingFacade
import app.core2.ContextProvider
import app.data.repository.RideObserverProvider
import app.device.DeviceComponent
import app.di.factories.HomeScreen
import app.di3.AppGraph
import app.factory.LocationProvider
import app.format.TimeComponent
import app.lock.LockProvider
import app.location.LocationComponent
import app.notification.createDefaultConfig
import app.payment6.PaymentComponent
import app.prefs.PreferencesHolder
import app.eldezo.notification.NotificationsHolder
import notifications2.NotificationsFeature

/**
 * Carries startData into the component graph, because SolroLioModule needs it and the graph
 * cannot get it any other way.
 */
internal class StartDataViewModelFactory(private val startData: StartData) : ViewModelProvider.Factory {

    /**
     * isAssignableFrom is true when modelClass is HomeScreen or one of its supertypes. For
     * example, a request for ViewModel::class.java also receives a HomeScreen.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(HomeScreen::class.java)) {
            // cast checks the built instance against modelClass at runtime, so the generic return
            // type T holds.
            modelClass.cast(
                DaggerAppComponent.builder().rideObserverProvider(
                    RideObserverProvider.DEFAULT.get()
                ).appConfig(AppConfig.get()).deviceComponent(
                    DeviceComponent.holder.get()
                ).lockProvider(
                    LockProvider.holder.get()
                ).contextProvider(
                    ContextProvider.holder.get()
                ).preferencesHolder(
                    PreferencesHolder.Shared.get()
                ).appComponent(
                    PaymentComponent.get()
                ).bootstrapModule(
                    BootstrapModule.instance
                ).marketingFacade(
                    MarketingFacade.instance
                ).locationComponent(
                    LocationComponent.holder.get()
                ).notificationsFeature(
                    NotificationsFeature.HOLDER.get()
                ).notificationsHolder(
                    NotificationsHolder.get()
                ).solroLioModule(
                    SolroLioModule(startData)
                ).appGraph(
                    AppGraph.holder.get()
                ).netAppComponent(
                    app.net.AppComponent.get()
                ).sessionProvider(
                    SessionProvider.get()
                ).timeComponent(
                    TimeComponent.get()
                ).locationProvider(
                    LocationProvider.holder.get()
                ).notificationDefaults(
                    createDefaultConfig()
                ).build().homeScreen()
            )
        } else {
            // Any other class fails immediately, with its name in the message, instead of
            // returning a wrong type.
            throw IllegalStateException("Unknown ViewModel class $modelClass")
        }
}
