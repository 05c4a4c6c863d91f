/*
 * Singleton event whose class creates just INSTANCE, passing "dialogue_newTos_accept_cta_tap" to
 * PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class DialogueNewTosAcceptCtaTap extends PrefixedAnalyticsEvent {

  public static final DialogueNewTosAcceptCtaTap INSTANCE = new DialogueNewTosAcceptCtaTap();

  private DialogueNewTosAcceptCtaTap() {
    super("dialogue_newTos_accept_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DialogueNewTosAcceptCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 735485392;
  }

  @Override
  public String toString() {
    // Drops the DialogueNewTos part of the class name.
    return "AcceptCtaTap";
  }
}
