package app.payment6;

import app.balance.ProductType;
import kotlin.coroutines.Continuation;

public interface ProductSource {

	/**
	 * The result is typed Object, so callers must know what it holds.
	 */
	Object fetchProducts(ProductType productType, Continuation continuation);
}
