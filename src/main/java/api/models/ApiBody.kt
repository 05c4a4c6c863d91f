/*
 * Generic serializable response envelope: a payload plus optional paging info (page number,
 * last-page flag).
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiBody<T>(
	val data: T,
	val meta: Meta? = null,
) {
	@Serializable
	data class Meta(
		val page: Int,
		@SerialName("last_page")
		val lastPage: Boolean
	)
}
