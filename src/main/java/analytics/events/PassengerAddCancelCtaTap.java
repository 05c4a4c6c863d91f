package analytics.events;

public final class PassengerAddCancelCtaTap extends PrefixedAnalyticsEvent {

  public static final PassengerAddCancelCtaTap INSTANCE = new PassengerAddCancelCtaTap();

  private PassengerAddCancelCtaTap() {
    super("option_passenger_add_cancel_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PassengerAddCancelCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -128372023;
  }

  @Override
  public String toString() {
    // Matches the toString of IxviLinCancelCtaTap, so log output of either event reads
    // identically.
    return "CancelCtaTap";
  }
}
