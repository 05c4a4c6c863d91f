/*
 * Singleton event whose class creates just INSTANCE, passing
 * "menu_account_concession_apply_cta_tap" to PrefixedAnalyticsEvent; equality is by class,
 * matching the constant hash.
 */
package analytics.events;

public final class MenuAccountConcessionApplyCtaTap extends PrefixedAnalyticsEvent {

  public static final MenuAccountConcessionApplyCtaTap INSTANCE = new MenuAccountConcessionApplyCtaTap();

  private MenuAccountConcessionApplyCtaTap() {
    super("menu_account_concession_apply_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MenuAccountConcessionApplyCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -2096921347;
  }

  @Override
  public String toString() {
    // Drops the MenuAccountConcession part of the class name.
    return "ApplyCtaTap";
  }
}
