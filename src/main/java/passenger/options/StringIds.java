/*
 * Holds one literal integer identifier and one taken from the R.plurals entry for additional
 * passengers.
 */
package passenger.options;

public abstract class StringIds {
    public static int stringId = 2131689493;

    public static int additionalPassengers = R.plurals.additional_passengers;
}
