/*
 * Exposes two static integer resource ids, mutable because neither is final.
 */
package lanrodex;

public abstract class TextRes {
    public static int titleId = 2131821238;

    public static int subtitleId = 2131821243;
}
