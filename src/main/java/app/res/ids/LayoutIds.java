/*
 * Holds the static int resource id of one layout, in a field that is not final.
 */
package app.res.ids;

public abstract class LayoutIds {
    public static int layoutMain = 2131427390;
}
