/*
 * Holds one NewRide, which buildShop hands to the shop component builder.
 */
package app.shop.info

import passenger.options.RideRequest.NewRide

internal class InformationHolder(
    val information: NewRide
)
