package app.payment6;

import app.balance.PaymentMethod;
import f30.u_2;

import java.time.Instant;

public interface TimedQuoteSource {

	/**
	 * Unlike MethodQuoter, the quote here also depends on country and time.
	 */
	u_2 quoteAt(String countryCode, PaymentMethod method, Instant timestamp);
}
