/*
 * Singleton event whose class creates just INSTANCE, passing "setRoute_dest_setHospital_cta_tap"
 * to PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class SetRouteDestSetHospitalCtaTap extends PrefixedAnalyticsEvent {

  public static final SetRouteDestSetHospitalCtaTap INSTANCE = new SetRouteDestSetHospitalCtaTap();

  private SetRouteDestSetHospitalCtaTap() {
    super("setRoute_dest_setHospital_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SetRouteDestSetHospitalCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 1320939341;
  }

  @Override
  public String toString() {
    // Drops the SetRouteDest part of the class name.
    return "SetHospitalCtaTap";
  }
}
