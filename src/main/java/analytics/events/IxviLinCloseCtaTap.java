package analytics.events;

public final class IxviLinCloseCtaTap extends PrefixedAnalyticsEvent {

  public static final IxviLinCloseCtaTap INSTANCE = new IxviLinCloseCtaTap();

  private IxviLinCloseCtaTap() {
    super("menu_ixviLin_active_close_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof IxviLinCloseCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 1934544931;
  }

  @Override
  public String toString() {
    // Drops the IxviLin part of the class name; the full event string appears only in the
    // constructor.
    return "CloseCtaTap";
  }
}
