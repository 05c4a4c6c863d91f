/*
 * Holds one integer dimension resource ID in a mutable static field.
 */
package app.inbox;

public abstract class DimenIds {
    public static int layoutMargin = 2131165511;
}
