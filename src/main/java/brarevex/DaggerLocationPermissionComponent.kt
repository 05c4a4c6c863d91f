/*
 * Holds one LocationComponent, set through the Builder, and assembles a LocationSettingsViewModel
 * from that component's results, permission, request and settings client.
 */
package brarevex

import app.location.LocationComponent

/**
 * Builds the permission rationale screen's view model from the shared location objects.
 */
class DaggerLocationPermissionComponent private constructor(private val locationComponent: LocationComponent) {

  /**
   * Each call builds a new view model and a new LocationSettingsChecker.
   */
  fun viewModel(): LocationPermissionViewModel = LocationSettingsViewModel(
    locationComponent.locationResults,
    locationComponent.locationPermission,
    LocationSettingsChecker(locationComponent.locationRequest, locationComponent.settingsClient)
  )

  class Builder {
    private var locationComponent: LocationComponent? = null

    fun locationComponent(locationComponent: LocationComponent) = apply { this.locationComponent = locationComponent }

    // Calling build() before locationComponent is set throws IllegalArgumentException with this
    // message.
    fun build() = DaggerLocationPermissionComponent(requireNotNull(locationComponent) { "locationComponent must be set" })
  }

  companion object {
    @JvmStatic
    fun builder() = Builder()
  }
}
