/*
 * Groups four int identifiers as static fields. They are not final, so callers read them at run
 * time instead of inlining the values.
 */
package app.resources.dimens;

public abstract class DimenIds {
    public static int dimenSmallSpacing = 0x7f0700b1;
    public static int dimenMediumSpacing = 0x7f0700be;
    public static int dimenLargeSpacing = 0x7f070107;
    public static int dimenTextSize = 0x7f070113;
}
