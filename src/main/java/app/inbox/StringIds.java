/*
 * Holds integer resource IDs for three strings as mutable static fields.
 */
package app.inbox;

public abstract class StringIds {
    public static int titleText = 2131689474;

    public static int bodyText = 2131689475;

    public static int buttonText = 2131689476;
}
