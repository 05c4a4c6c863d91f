/*
 * Singleton event whose class creates just INSTANCE, handing "startState" to RawAnalyticsEvent;
 * equality is by class, matching the constant hash.
 */
package analytics.events;

public final class StartState extends RawAnalyticsEvent {

  public static final StartState INSTANCE = new StartState();

  private StartState() {
    super("startState");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof StartState)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 1021223727;
  }

  @Override
  public String toString() {
    // The label matches the class name.
    return "StartState";
  }
}
