/*
 * Static int resource ids for three drawables, held in fields that are not final.
 */
package app.res.ids;

public abstract class DrawableIds {
    public static int iconLogo = 2131230820;
    public static int iconClose = 2131230824;
    public static int iconAlert = 2131230981;
}
