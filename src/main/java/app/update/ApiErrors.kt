/*
 * Checks whether an API error list contains the version-outdated error code; an empty list yields
 * false.
 */
package app.update

import app.network2.ApiErrorCode
import com.dormeria.lib.api.v1.models.ApiErrorBody

fun List<ApiErrorBody.ApiError>.isVersionOutdated(): Boolean {
    return containsVersionOutdated(this)
}

private fun containsVersionOutdated(
    errors: List<ApiErrorBody.ApiError>,
): Boolean {
    return errors.any { it.code == ApiErrorCode.VERSION_OUTDATED.code }
}
