package mapping

import app.convert.toStationModel
import com.dormeria.lib.api.v1.models.ApiStationResponse
import app.poi.PoiLocation

/** A product's fixed station as a selectable location (see toStationModel). */
fun ApiStationResponse.toStation(): PoiLocation.AddressLocation = toStationModel()
