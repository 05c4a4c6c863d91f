package app.ui.farebreakdown;

/**
 * Plural resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class ResourceIds {
    public static int itemQuantityPlural = R.plurals.fare_item_quantity;
}
