package app.user

import app.notification.data.AdditionalData
import app.notifications2.NotificationTarget
import com.dormeria.lib.api.v1.models.ApiAdditionalData
import com.dormeria.lib.api.v1.models.ApiEmail

/**
 * A new address only; the newsletter, receipt and confirmation flags are left to the server.
 */
internal fun String?.toApiEmail(): ApiEmail? = this?.let { ApiEmail(emailAddress = it, newsletter = null, receipt = null, confirmed = null) }

/**
 * Sets the one marketing channel the data names; the other channel is sent as null, unchanged.
 */
internal fun AdditionalData.toApiAdditionalData(): ApiAdditionalData = when (additionalDataType) {
    NotificationTarget.PUSH -> ApiAdditionalData(marketingAutomationPushChannelEnabled = isEnabled, marketingAutomationMessageCenterChannelEnabled = null)
    NotificationTarget.MESSAGE_CENTER -> ApiAdditionalData(marketingAutomationPushChannelEnabled = null, marketingAutomationMessageCenterChannelEnabled = isEnabled)
}
