/*
 * Turns a payment method into display text at one of two detail levels; the static helper
 * substitutes TITLE_ONLY when the caller left the level out, then delegates to render.
 */
package app.payment6;

import app.balance.PaymentMethod;
import app.text.TextRef;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface ContentRenderer {

	// Falls back to TITLE_ONLY when bit 2 of the mask marks the level as omitted.
	static TextRef render$default(ContentRenderer renderer, PaymentMethod paymentMethod, DetailLevel level, int mask, Object handler) {
		// A non-null last argument is rejected outright, so callers of the helper must pass null
		// there.
		if (handler != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
		}
		return renderer.render(paymentMethod, (mask & 2) != 0 ? DetailLevel.TITLE_ONLY : level);
	}

	TextRef render(PaymentMethod paymentMethod, DetailLevel level);

	public static enum DetailLevel {
		TITLE_ONLY, DETAILED;

		private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
	}
}
