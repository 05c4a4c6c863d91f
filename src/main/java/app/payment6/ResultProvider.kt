package app.payment6

import app.balance.PaymentMethod
import app.result.Result
import app.status.Status

/**
 * Kotlin form of ResultProvider.java (the build compiles this file and leaves the .java out), so
 * Kotlin callers get the suspend call: the user's payment methods or the failure status.
 */
interface ResultProvider {

	/**
	 * Takes no input; any input comes from the implementation.
	 */
	suspend fun fetchResult(): Result<List<PaymentMethod>, Status>

	/** The name the onboarding's payments source calls. */
	suspend fun result(): Result<List<PaymentMethod>, Status> = fetchResult()
}
