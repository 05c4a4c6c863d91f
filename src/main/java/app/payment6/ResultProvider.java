package app.payment6;

import kotlin.coroutines.Continuation;

public interface ResultProvider {

	/**
	 * Takes only the continuation, so any input comes from the implementation.
	 */
	Object fetchResult(Continuation continuation);
}
