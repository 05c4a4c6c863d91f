/*
 * Holds six int identifiers in non-final static fields. Other classes therefore read the current
 * field value rather than a constant copied in at compile time.
 */
package app.resources.dimens;

public abstract class DrawableIds {
    public static int drawableIconA = 0x7f080064;
    public static int drawableIconB = 0x7f0801a1;
    public static int drawableIconC = 0x7f080200;
    public static int drawableIconD = 0x7f080294;
    public static int drawableIconE = 0x7f08029d;
    public static int drawableIconF = 0x7f080311;
}
