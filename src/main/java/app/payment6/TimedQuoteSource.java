/*
 * Declares an RxJava quote for a country code, a payment method and a point in time.
 */
package app.payment6;

import app.balance.PaymentMethod;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;

public interface TimedQuoteSource {

	Single quoteAt(String countryCode, PaymentMethod method, Instant timestamp);
}
