/*
 * Holds only a numeric resource ID in a mutable static field.
 */
package referrals;

public abstract class EditNameViewModel {
    public static int layoutId = 2131689481;
}
