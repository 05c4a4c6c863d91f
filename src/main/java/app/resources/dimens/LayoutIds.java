package app.resources.dimens;

/**
 * Two int identifiers in non-final static fields, read at run time.
 */
public abstract class LayoutIds {
    public static int layoutItemA = 0x7f0b0048;
    public static int layoutItemB = 0x7f0b0055;
}
