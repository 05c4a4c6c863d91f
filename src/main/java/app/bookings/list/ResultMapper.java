package app.bookings.list;

public interface ResultMapper {
    /**
     * Series bookings map to EldeZo results; single bookings map to Ride results.
     */
    public abstract BookingListItem.EldeZo toResult(EldeZoBooking eldeZoBooking);

    public abstract BookingListItem.Ride toDetail(RideBooking rideBooking);
}
