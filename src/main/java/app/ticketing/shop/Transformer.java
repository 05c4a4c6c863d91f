/*
 * Single operation that turns an e_2 argument into an untyped Object.
 */
package app.ticketing.shop;

import n40.e_2;

public interface Transformer {

    Object transform(e_2 continuation);
}
