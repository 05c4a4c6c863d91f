package strings;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class StringResources {
    public static int referralsTitle = R.string.referrals_title;
}
