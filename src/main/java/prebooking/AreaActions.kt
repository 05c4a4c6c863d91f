package prebooking

import app.booking.AreaPointMapper
import app.booking.AreaToPoint
import app.geo.GeoPoint
import com.dormeria.lib.api.v1.models.ApiArea
import com.dormeria.lib.api.v1.models.ApiProduct
import com.dormeria.lib.api.v1.models.PassengerApiArea

/** The center of [area]. */
internal fun AreaToPoint.toCenterPoint(area: ApiArea): GeoPoint = invoke(area)

/** A point beside [point], inside [area]. */
internal fun AreaPointMapper.computeOffsetPoint(point: GeoPoint, area: ApiArea): GeoPoint = adjustPoint(point, area)

/** The area the product serves. */
internal val ApiProduct.area: PassengerApiArea
    get() = drtArea

/** The product's intermodal area, where it has one. */
internal val ApiProduct.additionalArea: PassengerApiArea?
    get() = intermodalArea
