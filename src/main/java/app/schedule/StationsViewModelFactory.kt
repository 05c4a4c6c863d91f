/*
 * Builds the stations view model through a ScreenComponent fed with the station, the ride id and
 * app-wide singletons.
 */
package app.schedule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap3.BootstrapModule
import app.data.repository.RideObserverProvider
import app.net.AppComponent
import app.display.Station
import app.factory.LocationProvider
import app.format.TimeComponent
import app.ride2.RideRepositoryProvider

internal class StationsViewModelFactory(
  private val station: Station,
  private val rideId: String,
) : ViewModelProvider.Factory {

  /**
   * modelClass is never consulted, and the unchecked cast trusts that the caller requests the type
   * that createViewModel returns.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
    ScreenComponent.builder()
      .setDispatcher(StationHolder(station))
      .setLoader(RideIdHolder(rideId))
      .setConfig(LocationProvider.getHolder())
      .setRepository(AppComponent.get())
      .setAnalytics(BootstrapModule.instance)
      .setNetwork(RideObserverProvider.get())
      .setSettings(RideRepositoryProvider.instance)
      .setNavigator(TimeComponent.get())
      .build()
      .createViewModel() as T
}
