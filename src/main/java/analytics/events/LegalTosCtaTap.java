/*
 * Singleton event whose class creates just INSTANCE, passing "menu_legal_tos_cta_tap" to
 * PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class LegalTosCtaTap extends PrefixedAnalyticsEvent {

  public static final LegalTosCtaTap INSTANCE = new LegalTosCtaTap();

  private LegalTosCtaTap() {
    super("menu_legal_tos_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LegalTosCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 771419453;
  }

  @Override
  public String toString() {
    // Drops the Legal part of the class name.
    return "TosCtaTap";
  }
}
