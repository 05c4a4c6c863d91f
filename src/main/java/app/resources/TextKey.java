package app.resources;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class TextKey {
    public static int SAVE_FAILED = R.string.email_save_failed;
}
