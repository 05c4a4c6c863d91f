/*
 * Promo resource ids; the snackbar id is read from the generated R class.
 */
package app.lorveria;

public abstract class PaymentResIds {
	public static int promoBodyRes = 2131821239;
	public static int promoTitleRes	= 2131821237;

	public static int snackbarMessageRes = R.string.service_credit_promo_snackbar;
}
