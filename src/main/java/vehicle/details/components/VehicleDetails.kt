/*
 * Builds a vertical list of vehicle facts from a ready vehicle-details state, with one
 * vehicleDetailsItem row for each field that is neither null nor blank. Fields are checked in a
 * fixed order: driver, license plate, operator, fuel type, then description. Each of the first
 * four rows uses the value as its title and a formatted accessibility description, and is followed
 * by a 32 dp spacer. The description row shows a fixed title with the text as its subtitle.
 */
package vehicle.details.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feed.IconRes
import vehicle.details.R
import app.feed.VehicleDetailsState

@Composable
fun vehicleDetails(
    vehicleDetails: VehicleDetailsState.Ready.VehicleDetails,
    modifier: Modifier = Modifier,
) {
  Column(modifier = modifier) {
    // isNullOrBlank also skips values made only of whitespace, so a driver name of "  " produces
    // no row.
    if (!vehicleDetails.driverName.isNullOrBlank()) {
      vehicleDetailsItem(
          title = vehicleDetails.driverName,
          iconRes = IconRes.driver,
          modifier = Modifier.fillMaxWidth(),
          contentDescription =
              stringResource(R.string.driver_content_description, vehicleDetails.driverName),
      )
      // The gap follows each row, so if the description is absent the column ends with a trailing
      // 32 dp space.
      Spacer(modifier = Modifier.height(32.dp))
    }

    if (!vehicleDetails.licensePlate.isNullOrBlank()) {
      vehicleDetailsItem(
          title = vehicleDetails.licensePlate,
          iconRes = R.drawable.license_plate,
          modifier = Modifier.fillMaxWidth(),
          contentDescription =
              stringResource(
                  R.string.license_plate_content_description, vehicleDetails.licensePlate),
      )
      Spacer(modifier = Modifier.height(32.dp))
    }

    if (!vehicleDetails.operatorInfo.isNullOrBlank()) {
      vehicleDetailsItem(
          title = vehicleDetails.operatorInfo,
          iconRes = R.drawable.operator,
          modifier = Modifier.fillMaxWidth(),
          contentDescription =
              stringResource(R.string.operator_content_description, vehicleDetails.operatorInfo),
      )
      Spacer(modifier = Modifier.height(32.dp))
    }

    if (!vehicleDetails.fuelType.isNullOrBlank()) {
      vehicleDetailsItem(
          title = vehicleDetails.fuelType,
          iconRes = R.drawable.fuel_type,
          modifier = Modifier.fillMaxWidth(),
          contentDescription =
              stringResource(R.string.fuel_type_content_description, vehicleDetails.fuelType),
      )
      Spacer(modifier = Modifier.height(32.dp))
    }

    if (!vehicleDetails.description.isNullOrBlank()) {
      // No contentDescription is passed, so vehicleDetailsItem sets an empty semantic description
      // on this row.
      vehicleDetailsItem(
          title = stringResource(R.string.description_title),
          iconRes = IconRes.info,
          modifier = Modifier.fillMaxWidth(),
          subtitle = vehicleDetails.description,
      )
    }
  }
}
