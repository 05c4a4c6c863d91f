/*
 * Converts an API venue into a PointOfInterest: address fields go into a PointOfInterest.Address,
 * latitude and longitude into a GeoPoint, and the venue type through a fixed switch. The public
 * toPlace only forwards to mapVenue, and there is no state, so calls are independent.
 */
package app.booking;

import api.models.ApiVenue;
import app.geo.GeoPoint;
import app.poi.PointOfInterest;

public abstract class PlaceMapper {
    public static final PointOfInterest toPlace(ApiVenue venue) {
        return mapVenue(venue);
    }

    private static final PointOfInterest mapVenue(ApiVenue venue) {
        // id, city, country, county and formattedStreet are passed on as returned, null included,
        // unlike the four fields below that get defaults.
        String id = venue.getId();
        String city = venue.getCity();
        String country = venue.getCountry();
        String county = venue.getCounty();
        String formattedStreet = venue.getFormattedStreet();
        String locationName = venue.getLocationName();
        // A null locationName becomes an empty string; postalCode, streetName and streetNumber
        // follow the same rule, so these four are never null in the Address.
        if (locationName == null) {
            locationName = "";
        }
        String postalCode = venue.getPostalCode();
        if (postalCode == null) {
            postalCode = "";
        }
        String streetName = venue.getStreetName();
        if (streetName == null) {
            streetName = "";
        }
        String streetNumber = venue.getStreetNumber();
        if (streetNumber == null) {
            streetNumber = "";
        }
        // Mind the order: county goes before country in this call, while the getters above read
        // country first.
        PointOfInterest.Address address = new PointOfInterest.Address(city, county, country, formattedStreet,
                locationName, postalCode, streetName, streetNumber, null);
        double latitude = venue.getLatitude();
        double longitude = venue.getLongitude();
        GeoPoint geoPoint = new GeoPoint(latitude, longitude);
        String productId = venue.getProductId();
        // A null type makes the switch in toPlaceType throw NullPointerException before any case
        // is tried.
        PointOfInterest.PoiType placeType = toPlaceType(venue.getType());
        return new PointOfInterest(id, address, geoPoint, productId, placeType);
    }

    /**
     * Maps each venue type one-to-one by name. A type with no case here throws kotlin.NoWhenBranchMatchedException, so a new
     * VenueType needs a case added.
     */
    private static final PointOfInterest.PoiType toPlaceType(ApiVenue.VenueType type) {
        switch (type) {
            case DRUGSTORE:
                return PointOfInterest.PoiType.DRUGSTORE;
            case COFFEE:
                return PointOfInterest.PoiType.COFFEE;
            case WINEBAR:
                return PointOfInterest.PoiType.WINEBAR;
            case RESTAURANT:
                return PointOfInterest.PoiType.RESTAURANT;
            case HOSPITAL:
                return PointOfInterest.PoiType.HOSPITAL;
            case GROCERYSTORE:
                return PointOfInterest.PoiType.GROCERYSTORE;
            case HOTEL:
                return PointOfInterest.PoiType.HOTEL;
            case STATION:
                return PointOfInterest.PoiType.STATION;
            case TRAM:
                return PointOfInterest.PoiType.TRAM;
            case BUS:
                return PointOfInterest.PoiType.BUS;
            case TRAIN:
                return PointOfInterest.PoiType.TRAIN;
            case SHARING_STATION:
                return PointOfInterest.PoiType.SHARING_STATION;
            case OTHER:
                return PointOfInterest.PoiType.OTHER;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
