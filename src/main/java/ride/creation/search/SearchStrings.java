package ride.creation.search;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class SearchStrings {
    public static int collapse = R.string.collapse;
    public static int expand = R.string.expand;
    public static int iconDescription = R.string.search;
    public static int label = R.string.search_suggestions_label;
    public static int title = R.string.search_recent_title;
    public static int defaultPlaceholder = R.string.search_placeholder;
    public static int homePlaceholder = R.string.search_placeholder_home;
    public static int workPlaceholder = R.string.search_placeholder_work;
}
