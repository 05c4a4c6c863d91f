/*
 * Singleton event whose class creates just INSTANCE, passing "menu_account_back_cta_tap" to
 * PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class MenuAccountBackCtaTap extends PrefixedAnalyticsEvent {

  public static final MenuAccountBackCtaTap INSTANCE = new MenuAccountBackCtaTap();

  private MenuAccountBackCtaTap() {
    super("menu_account_back_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MenuAccountBackCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -683052800;
  }

  @Override
  public String toString() {
    // Same label as AccountConcessionBackCtaTap, so the two read alike in logs.
    return "BackCtaTap";
  }
}
