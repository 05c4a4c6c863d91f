/*
 * Exposes one static integer resource id, mutable because it is not final.
 */
package lanrodex;

public abstract class SpacingRes {
    public static int spacingId = 2131165489;
}
