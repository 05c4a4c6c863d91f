/*
 * Static int ids for string resources, held in fields that are not final. Most are numeric
 * literals, while the last two take their values from other static fields.
 */
package app.res.ids;

public abstract class StringIds {
    public static int titleLogin = 2131820595;
    public static int titleSignup = 2131820597;
    public static int labelEmail = 2131820600;
    public static int labelPassword = 2131820603;
    public static int labelSubmit = 2131820604;
    public static int labelCancel = 2131820605;
    public static int labelRetry = 2131820606;
    public static int messageError = 2131820611;
    public static int messageSuccess = 2131820612;
    public static int hintEmail = 2131820799;
    public static int hintPassword = 2131820801;
    public static int actionNext = 2131820802;
    public static int actionBack = 2131820803;
    public static int textTerms = 2131820819;
    public static int textPrivacy = 2131820820;
    public static int textLoading = 2131821174;
    public static int textEmpty = 2131821190;
    public static int textOffline = 2131821200;
    public static int textTimeout = 2131821201;
    public static int textSkip = 2131821202;
    public static int textDone = 2131821234;

    /**
     * The value is copied when this class initializes, so a later reassignment of the source field
     * is not seen here.
     */
    public static int firstname = R.string.first_name;
    public static int lastname = R.string.last_name;
}
