package app.booking.model

import com.dormeria.lib.api.v1.models.ApiProduct

/**
 * Single accessor for an ApiProduct; the interface sets no rule on null.
 *
 * Kotlin copy of ProductProvider.java: the booking states implement it with a property, which
 * the Java form's getter can't take.
 */
interface ProductProvider {

  val product: ApiProduct
}
