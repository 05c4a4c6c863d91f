package web;

/**
 * View resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class Ids {
    public static int toolbar = R.id.web_toolbar;
    public static int webView = R.id.webView;
}
