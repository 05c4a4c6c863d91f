package app.payment6

import app.result.Result
import app.status.Status

/**
 * Kotlin form of ValueProvider.java (the build compiles this file and leaves the .java out), so
 * callers get the typed suspend result: the PayPal secure element or the failure status.
 */
interface ValueProvider {

	/**
	 * Takes no input; any input comes from the implementation.
	 */
	suspend fun fetchValue(): Result<String, Status>
}
