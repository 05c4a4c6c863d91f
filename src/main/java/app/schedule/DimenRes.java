/*
 * Holds two int ids, spacingSmall and spacingLarge, as fixed literal values.
 */
package app.schedule;

public abstract class DimenRes {
    public static int spacingSmall = 2131165382;

    public static int spacingLarge = 2131165429;
}
