/*
 * Holds seven numeric style IDs and the referral share text string ID from R, all as mutable
 * static ints.
 */
package referrals;

public abstract class StyleResources {
    public static int style01 = 2131821278;
    public static int style02 = 2131821279;
    public static int style03 = 2131821281;
    public static int style04 = 2131821285;
    public static int style05 = 2131821287;
    public static int style06 = 2131821288;
    public static int style07 = 2131821290;

    public static int referralShareText = R.string.referral_share_text;
}
