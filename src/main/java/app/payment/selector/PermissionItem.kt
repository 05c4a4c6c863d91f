/*
 * Holds one permission row: its texts, granted flag and type, plus an optional titled link that is
 * null by default.
 */
package app.payment.selector

import app.text.TextRef
import registration.PaymentMethods.PermissionType

data class PermissionItem(
    val title: TextRef,
    val description: TextRef,
    val isGranted: Boolean,
    val permissionType: PermissionType,
    val link: Link? = null,
) {
    data class Link(
        val title: TextRef,
        val url: String,
    )
}
