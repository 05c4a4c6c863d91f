package app.schedule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap3.BootstrapModule
import app.common.CommonComponent
import app.net.AppComponent
import app.display.Station
import app.factory.LocationProvider
import app.message.MessageProvider
import app.ride2.RideRepositoryProvider

/**
 * Builds a fresh component graph per create(). Every dependency must be set before build().
 */
internal class StationsViewModelFactory(
  private val station: Station,
  private val rideId: String,
) : ViewModelProvider.Factory {

  /**
   * modelClass is ignored. Whatever create() returns is cast to T unchecked.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
    DaggerScreenComponent.builder()
      .station(StationHolder(station))
      .rideId(RideIdHolder(rideId))
      .locationProvider(LocationProvider.getHolder())
      .appComponent(AppComponent.get())
      .bootstrapModule(BootstrapModule.get())
      .messageProvider(MessageProvider.get())
      .rideRepositoryProvider(RideRepositoryProvider.getHolder())
      .commonComponent(CommonComponent.get())
      .build()
      .create() as T
}
