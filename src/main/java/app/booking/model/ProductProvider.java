/*
 * Exposes one accessor that returns an ApiProduct from the v1 API models.
 */
package app.booking.model;

import com.dormeria.lib.api.v1.models.ApiProduct;

public interface ProductProvider {

  ApiProduct getProduct();
}
