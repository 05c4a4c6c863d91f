/*
 * Turns an Android Address plus a given GeoPoint into an AddressLocation. The formatter supplies
 * the display text, and the Address supplies the other fields.
 */
package app.booking;

import android.location.Address;

import app.factory.AddressFormatter2;
import app.geo.GeoPoint;
import app.poi.PoiLocation;

public abstract class AddressMapper {
    public static final PoiLocation.AddressLocation toAddress(Address address, GeoPoint location,
            AddressFormatter2 formatter) {
        return buildAddressLocation(address, location, formatter);
    }

    // streetNumber and stationId stay null
    private static final PoiLocation.AddressLocation buildAddressLocation(Address address, GeoPoint location,
            AddressFormatter2 formatter) {
        return new PoiLocation.AddressLocation(location, formatter.formatAddress(address), address.getAddressLine(0),
                null, address.getPostalCode(), address.getLocality(), address.getAdminArea(),
                address.getCountryName(), null);
    }
}
