/*
 * Non-final static string resource ids for the notification's cancel, retry and error texts.
 */
package app.eldezo.notification;

public abstract class StringResIds {
    public static int cancelRes = 2131821432;
    public static int errorMessageRes = 2131821430;
    public static int errorTitleRes = 2131821429;
    public static int retryRes = 2131821431;
}
