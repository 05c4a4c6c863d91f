package app.resources.dimens;

/**
 * Two int identifiers kept in non-final static fields, read at run time.
 */
public abstract class StringIds {
    public static int stringTitleA = 0x7f11012b;
    public static int stringTitleB = 0x7f11012c;
}
