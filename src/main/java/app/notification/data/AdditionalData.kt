/*
 * Pairs an additional-data type with a flag saying whether it is enabled.
 */
package app.notification.data

import notification.AdditionalDataType

data class AdditionalData(
    val additionalDataType: AdditionalDataType,
    val isEnabled: Boolean
)
