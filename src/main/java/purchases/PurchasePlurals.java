package purchases;

/**
 * Plural resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class PurchasePlurals {
    public static int receipt = R.plurals.purchase_receipt;
}
