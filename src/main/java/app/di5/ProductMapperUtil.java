/*
 * Converts an API Ride, together with its ApiProduct and ApiProvider, into the app's RideData
 * model. map delegates to mapProduct. mapProduct copies ride fields and takes the time zone,
 * booking constraints and feature flags from the product and provider. It also calls two helpers:
 * mapDetails derives a Charge from the item state, and mapPayment builds VehicleData from the
 * vehicle info. Missing name info, payment method, URL, item state or vehicle info become null
 * fields, while a missing driver still yields a DriverData whose name is null.
 */
package app.di5;

import android.net.Uri;

import api.models.Amount;
import api.models.ItemState;
import api.models.Location;
import api.models.NameInfo;
import api.models.PaymentMethod2;
import api.models.PaymentMethod3;
import api.models.Ride;
import api.models.RideDriver;

import app.balance.PaymentMethod;

import app.display.ProductPassengerMappersKt;
import app.display.RideMapperKt;
import app.display.TicketSource;

import app.model.Charge;
import app.model.DriverData;
import app.model.RideData;
import app.model.VehicleData;

import app.payment.PaymentMethodMapper;

import app.constraints.BookingConstraints;

import com.dormeria.lib.api.v1.models.ApiProduct;
import com.dormeria.lib.api.v1.models.ApiProvider;

import java.time.ZoneId;
import java.util.List;

public abstract class ProductMapperUtil {
    public static final RideData map(Ride ride, ApiProduct product, ApiProvider provider) {
        return mapProduct(ride, product, provider);
    }

    private static final RideData mapProduct(Ride ride, ApiProduct product, ApiProvider provider) {
        String id = ride.getRideId();
        int version = ride.getRideVersion();
        ZoneId zoneId = product.getTimezone();
        Location origin = ride.getOriginLocation();
        Location pickup = ride.getPickupLocation();
        Location dropoff = ride.getDropoffLocation();
        Location destination = ride.getDestinationLocation();
        // This stays null when the ride has no name info. Otherwise it takes the verification code
        // from that info.
        String verificationCode = null;
        NameInfo nameInfo = ride.getNameInfo();
        if (nameInfo != null) {
            verificationCode = nameInfo.getVerificationCode();
        }
        PaymentMethod2 ridePaymentMethod = ride.getPaymentMethod();
        // The payment method is mapped to the domain type only when the ride has one.
        PaymentMethod paymentMethod = ridePaymentMethod != null ? PaymentMethodMapper.toDomain(ridePaymentMethod) : null;
        Charge paymentPrice = mapDetails(ride);
        kotlin.time.Instant validForPassengerUntil = ride.getValidForPassengerUntil();
        String publicTransportUrl = ride.getPublicTransportUrl();
        // Uri.parse is skipped when there is no URL, so the field becomes null rather than a
        // parsed empty value.
        Uri publicTransportUri = publicTransportUrl != null ? Uri.parse(publicTransportUrl) : null;
        VehicleData vehicle = mapPayment(ride);
        Ride.Route route = ride.getRoute();
        List list = RideMapperKt.toPassengerSelections(ride.getPassengers(), product, false);
        BookingConstraints create = ProductPassengerMappersKt.toBookingConstraints(product);
        TicketSource passengerStatus = RideMapperKt.toPassengerStatus(ride);
        // supportsTicketing is read from the product's updatePassengersAfterBooking flag, while
        // openDoorRequestsEnabled is read from the provider's ticketsEnabled flag.
        boolean supportsTicketing = product.getFeatures().getUpdatePassengersAfterBooking();
        boolean openDoorRequestsEnabled = provider.getFeatures().getTicketsEnabled();
        String cancellationReasonTranslated = ride.getCancellationReasonTranslated();
        String id2 = product.getId();
        RideDriver driver = ride.getDriver();
        // Arguments must follow RideData's constructor order. Here paymentPrice comes before
        // paymentMethod, the reverse of the order in which the locals were computed.
        RideData rideData = new RideData(id, version, zoneId, origin, pickup, dropoff, destination, verificationCode, paymentPrice, paymentMethod, validForPassengerUntil, publicTransportUri, vehicle, route, list, create, passengerStatus, supportsTicketing, openDoorRequestsEnabled, cancellationReasonTranslated, id2, new DriverData(driver != null ? driver.getName() : null), ride.getBookedSolution(), ride.isShowPublicTransportTicketRequiredReminder());
        return rideData;
    }

    /**
     * Returns null when there is no item state and NoCharge when the default amount is 0;
     * otherwise it returns a PriceCharge that prefers the price amount over the default. The zero
     * test looks only at the default amount, so a default of 0 with a price amount of 500 still
     * gives NoCharge. A default of 250 with no price amount gives PriceCharge(250, priceType,
     * default currency).
     */
    private static final Charge mapDetails(Ride ride) {
        ItemState details = ride.getItemState();
        if (details == null) {
            return null;
        }
        if (details.getDefaultAmount().getValue() == 0) {
            return Charge.NoCharge.instance;
        }
        Amount priceAmount = details.getPriceAmount();
        Amount effectiveAmount = priceAmount == null ? details.getDefaultAmount() : priceAmount;
        String str = null;
        int amount = effectiveAmount.getValue();
        ItemState.PriceType priceType = details.getPriceType();
        Amount priceAmount2 = details.getPriceAmount();
        // The currency falls back to the default amount's currency when the price amount is
        // missing or its currency is null. So a price amount of 300 with a null currency yields
        // 300 in the default currency, with amount and currency taken from different Amount
        // objects.
        if (priceAmount2 != null) {
            str = priceAmount2.getCurrency();
        }
        if (str == null) {
            str = details.getDefaultAmount().getCurrency();
        }
        return new Charge.PriceCharge(amount, priceType, str);
    }

    /**
     * Builds VehicleData from the ride's vehicle info: license plate, autonomy, support for
     * open-door requests and door control availability. Returns null when the ride has no vehicle
     * info.
     */
    private static final VehicleData mapPayment(Ride ride) {
        VehicleData vehicleData;
        PaymentMethod3 vehicleInfo = ride.getVehicleInfo();
        if (vehicleInfo != null) {
            vehicleData = new VehicleData(vehicleInfo.getLicensePlate(), vehicleInfo.isAutonomous(), vehicleInfo.isSupportsOpenDoorRequests(), vehicleInfo.isDoorControlAvailable());
        } else {
            vehicleData = null;
        }
        return vehicleData;
    }
}
