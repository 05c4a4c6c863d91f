package web;

/**
 * Layout resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class Layouts {
    public static int webPage = R.layout.web_page;
}
