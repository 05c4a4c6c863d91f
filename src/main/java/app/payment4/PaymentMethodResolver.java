package app.payment4;

import n40.e_2;

/**
 * Single-method contract. The result is an untyped Object, so callers must cast it.
 */
public interface PaymentMethodResolver {
    Object resolve(e_2 continuation);
}
