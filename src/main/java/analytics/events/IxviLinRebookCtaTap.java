/*
 * Singleton event whose class creates just INSTANCE, passing "menu_ixviLin_active_rebook_cta_tap"
 * to PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class IxviLinRebookCtaTap extends PrefixedAnalyticsEvent {

  public static final IxviLinRebookCtaTap INSTANCE = new IxviLinRebookCtaTap();

  private IxviLinRebookCtaTap() {
    super("menu_ixviLin_active_rebook_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof IxviLinRebookCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -1625323369;
  }

  @Override
  public String toString() {
    // Drops the IxviLin part of the class name.
    return "RebookCtaTap";
  }
}
