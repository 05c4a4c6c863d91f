/*
 * Singleton event whose class creates just INSTANCE, passing "opt_change" to
 * PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class OptionChange extends PrefixedAnalyticsEvent {

  public static final OptionChange INSTANCE = new OptionChange();

  private OptionChange() {
    super("opt_change");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OptionChange)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 712222526;
  }

  @Override
  public String toString() {
    // Shares no word with the class name or the event string.
    return "Custom";
  }
}
