/*
 * Holds the account screens' string resource ids as static int fields, each one copied from the
 * generated R.string class when this class is first initialised, so a field keeps the id it held
 * then until something assigns it another.
 */
package accountres;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class AccountStrings {
    /**
     * The class is abstract, so it cannot be instantiated directly; callers only read its static
     * fields.
     */
    public static int accountCaption = R.string.account_caption;
    public static int concessionaryFareCaption = R.string.concessionary_fare_caption;
    public static int concessionaryFareNotApplied = R.string.concessionary_fare_not_applied;
    public static int deleteAccount = R.string.delete_account;
    public static int deleteAccountDialogText = R.string.delete_account_dialog_text;
    public static int deleteAccountDialogTitle = R.string.delete_account_dialog_title;
    public static int emailClickLabel = R.string.email_click_label;
    public static int emailConfirmationText = R.string.email_confirmation_text;
    public static int fullNameClickLabel = R.string.full_name_click_label;
    public static int permissionCenterCaption = R.string.permission_center_caption;
    public static int permissionCenterTitle = R.string.permission_center_title;
    public static int phoneNumberClickLabel = R.string.phone_number_click_label;
}
