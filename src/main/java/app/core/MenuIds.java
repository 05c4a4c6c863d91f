/*
 * Holds five fixed int literals, then four values copied from R.plurals entries when the class
 * loads. Every field is public, static and not final, so any code can change them.
 */
package app.core;

public abstract class MenuIds {
    public static int menuId01 = 2131689472;
    public static int menuId02 = 2131689486;
    public static int menuId03 = 2131689487;
    public static int menuId04 = 2131689488;
    public static int menuId05 = 2131689494;

    public static int announcement = R.plurals.search_results_announcement;
    public static int changesCount = R.plurals.journey_changes;
    public static int passengerCount = R.plurals.passenger_count;
    public static int resultsCount = R.plurals.journey_results;
}
