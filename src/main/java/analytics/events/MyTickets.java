/*
 * Singleton event whose class creates just INSTANCE, passing "menu_ticketing_my_tickets" to
 * PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class MyTickets extends PrefixedAnalyticsEvent {

  public static final MyTickets INSTANCE = new MyTickets();

  private MyTickets() {
    super("menu_ticketing_my_tickets");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MyTickets)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -1031581494;
  }

  @Override
  public String toString() {
    // The label matches the class name.
    return "MyTickets";
  }
}
