/*
 * Carries an optional user-facing message as an analytics event.
 */
package prebooking

import app.text.TextRef

data class Failure(val userMessage: TextRef?) : AnalyticsEvent.Base()
