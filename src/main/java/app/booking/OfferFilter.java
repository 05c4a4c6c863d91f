package app.booking;

import app.booking.model.Product;
import app.booking.model.ProductMarker;

import java.util.List;

/**
 * Uses raw lists, so element types are not checked at compile time.
 */
public interface OfferFilter {
    List<ProductMarker> filterByKey(List<Product> products, String key);

    /** The same filtering under its first name. */
    default List invoke(List offers, String key) {
        return filterByKey(offers, key);
    }
}
