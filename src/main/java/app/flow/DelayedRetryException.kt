/*
 * A Throwable carrying an optional Status, where instances with equal statuses compare equal.
 */
package app.flow

import app.status.Status

data class DelayedRetryException(val customError: Status? = null): Throwable();
