/*
 * Static int resource ids for two spacing dimensions, held in fields that are not final.
 */
package app.res.ids;

public abstract class DimenIds {
    public static int spacingLarge = 2131165353;
    public static int spacingSmall = 2131165524;
}
