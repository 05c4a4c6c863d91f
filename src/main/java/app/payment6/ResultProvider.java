package app.payment6;

import n40.e_2;

public interface ResultProvider {

	/**
	 * Takes only the continuation, so any input comes from the implementation.
	 */
	Object fetchResult(e_2 continuation);
}
