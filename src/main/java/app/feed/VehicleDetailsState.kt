/*
 * Describes the vehicle details screen as either loading or a ready snapshot of call controls,
 * driver image and name, vehicle facts and dialog visibility.
 */
package app.feed

import app.text.TextRef

sealed interface VehicleDetailsState {

    data object Loading : VehicleDetailsState

    data class Ready(
        val requestCallVisible: Boolean,
        val requestCallButtonEnabled: Boolean,
        val shuttleImageUrl: String,
        val shuttleName: TextRef?,
        val vehicleDetails: VehicleDetails,
        val showCallDriverDialog: Boolean
    ) : VehicleDetailsState {

        /**
         * Each field is nullable independently of the others.
         */
        data class VehicleDetails(
            val shuttleModel: String?,
            val driverName: String?,
            val licensePlate: String?,
            val fuelType: String?,
            val operatorInfo: String?
        )
    }
}
