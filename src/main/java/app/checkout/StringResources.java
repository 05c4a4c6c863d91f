/*
 * Keeps string resource ids in non-final static int fields, so each read fetches the field's
 * current value instead of an inlined constant.
 */
package app.checkout;

// String resource ids.
public abstract class StringResources {

    public static int titleLabel = 2131821151;
    public static int verifyTitle = 2131821152;
    public static int waitingMessage = 2131821153;
    public static int finalizeVerificationMessage = 2131821154;
}
