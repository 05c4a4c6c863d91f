package purchases;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class PurchasesStrings {
    public static int PURCHASES__TITLE = R.string.purchases_title;
}
