package extensions

import android.content.Context

/**
 * Plain-function form of Context.openUrl for callers that name it by its package.
 */
internal fun openUrl(context: Context, url: String) = context.openUrl(url)
