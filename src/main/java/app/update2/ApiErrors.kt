/*
 * Checks whether any API error detail has the version-outdated code.
 */
package app.update2

import api.models.ErrorItem
import app.net.ErrorCode

internal fun List<ErrorItem.Detail>.hasVersionOutdatedError(): Boolean = any { error ->
    error.code == ErrorCode.VERSION_OUTDATED.code
}
