/*
 * Holds one static int resource id for a theme color, in a field that is not final.
 */
package app.auth.di;

public abstract class ThemeIds {
    public static int themeColor = 2131755009;
}
