package verification

import verification.TermsSource.TermsResult

/**
 * The terms could not be fetched for lack of a connection.
 */
data object TermsUnavailable : TermsResult
