package app.factory;

import android.location.Address;

import api.models.ApiAddress;
import api.models.Addressable;

public interface AddressFormatter2 {
    String formatAddress(Address address);
    String formatName(Addressable name);

    /** An addressable (such as a leg's location) formats as its name. */
    default String formatAddress(Addressable addressable) {
        return formatName(addressable);
    }

    /** The name RouteMapper and TripItemMapper format a location by. */
    default String format(Addressable addressable) {
        return formatName(addressable);
    }
    /**
     * formatDate takes an ApiAddress argument, not a separate date value.
     */
    String formatDate(ApiAddress address);
}
