/*
 * Singleton event whose class creates just INSTANCE, passing "ride_cancel_status_awaitingDriver"
 * to PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class CancelStatusAwaitingDriver extends PrefixedAnalyticsEvent {

  public static final CancelStatusAwaitingDriver INSTANCE = new CancelStatusAwaitingDriver();

  private CancelStatusAwaitingDriver() {
    super("ride_cancel_status_awaitingDriver");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CancelStatusAwaitingDriver)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -1047010666;
  }

  @Override
  public String toString() {
    // The label matches the class name in full, unlike most events here.
    return "CancelStatusAwaitingDriver";
  }
}
