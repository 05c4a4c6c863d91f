package app.bookings.list;

public interface ResultMapper {
    /**
     * Series bookings map to EldeZo results; single bookings map to Ride results.
     */
    public abstract BookingResult.EldeZo toResult(EldeZoBooking eldeZoBooking);

    public abstract BookingResult.Ride toDetail(RideBooking rideBooking);
}
