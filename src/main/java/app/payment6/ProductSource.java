/*
 * Declares a suspending fetch of the set of payment method types allowed for a product type.
 */
package app.payment6;

import app.balance.PaymentMethod;
import app.balance.ProductType;
import java.util.Set;
import kotlin.coroutines.Continuation;

public interface ProductSource {

	Object fetchProducts(ProductType productType, Continuation<? super Set<PaymentMethod.PaymentMethodType>> continuation);
}
