/*
 * Singleton event whose class creates just INSTANCE, passing "menu_legal_privacy_cta_tap" to
 * PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class LegalPrivacyCtaTap extends PrefixedAnalyticsEvent {

  public static final LegalPrivacyCtaTap INSTANCE = new LegalPrivacyCtaTap();

  private LegalPrivacyCtaTap() {
    super("menu_legal_privacy_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LegalPrivacyCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 670855789;
  }

  @Override
  public String toString() {
    // Drops the Legal part of the class name.
    return "PrivacyCtaTap";
  }
}
