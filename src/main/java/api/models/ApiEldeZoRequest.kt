/*
 * Serializable request body sending date strings under the additional_dates key.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiEldeZoRequest(
	@SerialName("additional_dates")
	val additionalDates: List<String>,
)
