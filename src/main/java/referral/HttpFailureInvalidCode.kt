package referral

import app.network2.ApiResult

/**
 * A code the backend refuses as input comes back as 422 (Unprocessable Entity), the status the
 * network helpers already treat as a client-side failure.
 */
internal fun ApiResult.ApiFailure.HttpFailure.isInvalidCode(): Boolean = httpStatusCode == 422
