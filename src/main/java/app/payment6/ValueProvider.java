package app.payment6;

import n40.e_2;

public interface ValueProvider {

	/**
	 * Takes only the continuation, so any input comes from the implementation.
	 */
	Object fetchValue(e_2 continuation);
}
