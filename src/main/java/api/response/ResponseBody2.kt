package api.response

import com.dormeria.lib.api.v1.models.ApiBody

/**
 * A successful response: its body and, for paged lists, the paging info.
 */
data class ResponseBody2<out T>(
    val body: T,
    val meta: ApiBody.Meta? = null,
) {
    /** The body, under the name that readers of paged lists use. */
    val items: T get() = body
}
