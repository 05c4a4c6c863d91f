/*
 * Builds a ShopComponent for one NewRide. It wires in a new app module, the current session
 * provider and the app component, both taken from their global accessors.
 */
package app.shop.info

import app.bootstrap.SessionProvider
import app.module.AppModuleFactory
import app.net.AppComponent
import passenger.options.RideRequest.NewRide

internal fun buildShop(information: NewRide): ShopComponent {
    return DaggerShopComponent.builder()
        .appModule(AppModuleFactory.create())
        .sessionProvider(SessionProvider.get())
        .appComponent(AppComponent.get())
        .informationHolder(InformationHolder(information))
        .build()
}
