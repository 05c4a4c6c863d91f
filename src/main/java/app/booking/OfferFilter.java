package app.booking;

import java.util.List;

/**
 * Uses raw lists, so element types are not checked at compile time.
 */
public interface OfferFilter {
    List invoke(List offers, String key);
}
