/*
 * Holds integer resource IDs for three colors as mutable static fields.
 */
package app.inbox;

public abstract class ColorIds {
    public static int primaryColor = 2131820982;

    public static int accentColor = 2131820983;

    public static int textColor = 2131820984;
}
