package navigation.drawer

/**
 * The drawer's entries before they become rows; only the messages entry carries state, its unread
 * dot.
 */
internal sealed interface DrawerItem {

    data object AccountItem : DrawerItem

    data class MessagesItem(val showNotificationDot: Boolean) : DrawerItem

    data object BookingsItem : DrawerItem

    data object TicketsItem : DrawerItem

    data object PaymentItem : DrawerItem

    data object PurchasesItem : DrawerItem

    data object PromoCodesItem : DrawerItem

    data object ReferralsItem : DrawerItem

    data object LegalItem : DrawerItem

    data object SupportItem : DrawerItem
}
