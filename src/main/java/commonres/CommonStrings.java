package commonres;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class CommonStrings {
    public static int cancel = R.string.cancel;
    public static int delete = R.string.delete;
    public static int errorAction = R.string.retry;
    public static int subtitle = R.string.common_subtitle;
    public static int title = R.string.common_title;
}
