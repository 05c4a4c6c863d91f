package app.payment6;

import app.balance.PaymentMethod;
import f30.u_2;

import java.util.List;

public interface OfferQuoter {

	/**
	 * The currencies list is raw-typed, so element types go unchecked at compile time.
	 */
	u_2 quoteOffer(PaymentMethod method, String serviceSlug, List currencies, int offerId, int amount);
}
