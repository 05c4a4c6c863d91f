package app.shop.info

import passenger.options.ScreenViewModel

/**
 * The passenger options screen's component for a new ride; build() creates its view model.
 */
internal interface ShopComponent {
    fun build(): ScreenViewModel
}
