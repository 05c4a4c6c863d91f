/*
 * Holds ten integer identifiers named for icons such as back, close, delete, edit and search, all
 * given as plain literal values.
 */
package passenger.options;

public abstract class DrawableIds {
    public static int iconBack = 2131230799;
    public static int iconClose = 2131230820;
    public static int iconDelete = 2131230855;
    public static int iconEdit = 2131230934;
    public static int iconHome = 2131231072;
    public static int iconInfo = 2131231136;
    public static int iconMenu = 2131231138;
    public static int iconSearch = 2131231389;
    public static int iconShare = 2131231522;
    public static int iconWarning = 2131231576;
}
