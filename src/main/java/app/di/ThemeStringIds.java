/*
 * Five numeric ids under ordinal names, then five named fields that copy their values from
 * R.string when the class initializes; later changes to these fields do not touch R.
 */
package app.di;

public abstract class ThemeStringIds {
  // app/di/ThemeStringIds
  public static int idOne = 0x7f110046;
  public static int idTwo = 0x7f110058;
  public static int idThree = 0x7f110059;
  public static int idFour = 0x7f11005a;
  public static int idFive = 0x7f11005c;

  public static int invalidIbanErrorMessage = R.string.stripe_invalid_iban;
  public static int defaultItemRes = R.string.payment_default_item;
  public static int invalidEmailErrorMessage = R.string.stripe_invalid_email;
  public static int sepaCompanyText = R.string.sepa_mandate_text;
  public static int invalidOwnerNameErrorMessage = R.string.stripe_invalid_owner_name;
}
