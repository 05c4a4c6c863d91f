/*
 * Holds public static int fields for texts: twelve label fields, a title, button labels, status
 * and message texts, three tooltip fields, and seven fields copied from R.string. None of the
 * fields is final, so they are not compile-time constants, and every read goes through this class
 * at runtime.
 */
package app.ride.view;

public abstract class StringIds {

    /**
     * Literal values, fixed in this class and not linked to R.string, unlike the group at the end.
     */
    public static int labelAlpha = 2131821667;
    public static int labelBeta = 2131821668;
    public static int labelGamma = 2131821669;
    public static int labelDelta = 2131821670;
    public static int labelEpsilon = 2131821680;
    public static int labelZeta = 2131821681;
    public static int labelEta = 2131821682;
    public static int labelTheta = 2131821683;
    public static int labelIota = 2131821684;
    public static int labelKappa = 2131821685;
    public static int labelLambda = 2131821686;
    public static int labelMu = 2131821687;

    public static int titleText = 2131820591;

    public static int okLabel = 2131820649;
    public static int cancelLabel = 2131820650;
    public static int retryLabel = 2131820651;
    public static int closeLabel = 2131820652;
    public static int saveLabel = 2131820657;
    public static int deleteLabel = 2131820658;
    public static int editLabel = 2131820659;
    public static int shareLabel = 2131820660;
    public static int loadingText = 2131820661;
    public static int emptyText = 2131820700;
    public static int errorText = 2131820701;
    public static int helpText = 2131821253;
    public static int hintText = 2131821257;
    public static int footerText = 2131821306;
    public static int headerText = 2131821366;
    public static int noticeText = 2131821370;
    public static int warningText = 2131821414;
    public static int successText = 2131821415;
    public static int confirmText = 2131821416;
    public static int dismissText = 2131821418;
    public static int submitText = 2131821420;
    public static int backText = 2131821428;

    /**
     * The three tooltip fields are kept as a separate group from the labels above.
     */
    public static int tooltipOne = 2131821664;
    public static int tooltipTwo = 2131821665;
    public static int tooltipThree = 2131821666;

    /**
     * These seven take their values from R.string when StringIds is first initialised, so they
     * follow any change to those R entries after a rebuild.
     */
    public static int labelWithDetails = R.string.label_with_details;
    /**
     * label_zeta, in snake case, is a separate field from labelZeta above and holds
     * R.string.tip_custom_min_amount.
     */
    public static int label_zeta = R.string.tip_custom_min_amount;
    public static int maxAmountLimitTitle = R.string.tip_max_amount;
    public static int minAmountLimitTitle = R.string.tip_min_amount;
    public static int paymentMethodWithDetails = R.string.payment_method_with_details;
    public static int share = R.string.share;
    public static int tipConfirmedMessage = R.string.tip_confirmed;
}
