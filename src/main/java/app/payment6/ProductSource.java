package app.payment6;

import app.balance.ProductType;
import n40.e_2;

public interface ProductSource {

	/**
	 * The result is typed Object, so callers must know what it holds.
	 */
	Object fetchProducts(ProductType productType, e_2 continuation);
}
