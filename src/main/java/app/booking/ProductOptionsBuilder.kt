/*
 * Turns products into markers in input order, marking the one whose id equals the key and giving
 * each an in-zone test that needs both area containment and isOutsideZones.
 */
package app.booking

import app.booking.model.Product
import app.booking.model.ProductMarker
import app.geo.GeoPoint
import com.dormeria.lib.api.v1.models.ApiArea

class ProductOptionsBuilder(private val areasContainPointAction: AreaFilter) : OfferFilter {

    override fun filterByKey(products: List<Product>, key: ProductKey?): List<ProductMarker> = buildList {
        fun currentUserIsInZone(point: GeoPoint, apiArea: ApiArea) =
            areasContainPointAction(point, listOf(apiArea)) && isOutsideZones(point)
        for (product in products) {
            add(product.createZone(product.id == key, ::currentUserIsInZone))
        }
    }

}
