package verification

import app.text.TextRef
import verification.TermsSource.TermsResult

/**
 * A TermsResult failure case with an optional message text.
 */
data class UnknownError(val message: TextRef?) : TermsResult
