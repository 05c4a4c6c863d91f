package app.build;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class BuildStrings {
    public static int versionName = R.string.version_name;
}
