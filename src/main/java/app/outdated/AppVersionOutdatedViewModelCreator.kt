/*
 * Builds an AppVersionOutdatedViewModel from the given data source and service, with no other
 * setup.
 */
package app.outdated

import app.network2.PassengerService

class AppVersionOutdatedViewModelCreator {
    fun createViewModel(
        provider: ScreenDataSource,
        iokiService: PassengerService
    ): AppVersionOutdatedViewModel =
        AppVersionOutdatedViewModel(provider, iokiService)
}
