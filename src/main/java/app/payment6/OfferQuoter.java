/*
 * Declares an RxJava quote for a payment method, service slug, currency list, offer id and integer
 * amount.
 */
package app.payment6;

import app.balance.PaymentMethod;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface OfferQuoter {

	Single quoteOffer(PaymentMethod method, String serviceSlug, List currencies, int offerId, int amount);
}
