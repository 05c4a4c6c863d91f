package purchases;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class PurchaseStrings {
    public static int details = R.string.details;
    public static int invoice = R.string.purchase_invoice;
}
