/*
 * Maps the drawer's start state to its UI state. Init becomes Loading. StartReady becomes
 * ContentReady: the names are wrapped as TextRef, the product switcher shows only when there is
 * more than one product, and menu entries are built in two steps. The feature flags first choose
 * which DrawerItems appear, in a fixed order, and each item is then turned into a menu row holding
 * a label, icon, destination and analytics event.
 */
package navigation.drawer

import analytics.events.MenuAccountCtaTap
import analytics.events.MenuBookingsCtaTap
import analytics.events.MenuLegalCtaTap
import analytics.events.MenuNotificationsCtaTap
import analytics.events.MenuPaymentCtaTap
import analytics.events.MenuSupportCtaTap
import analytics.events.MyTickets
import analytics.events.PromoCodesCtaTap
import analytics.events.PurchasesCtaTap
import analytics.events.ReferralsCtaTap
import api.flags.NavigationDrawerFeatures
import app.messagecenter.ui.isRead
import app.destination.Account
import app.destination.Destination
import app.destination.Legal
import app.destination.MessageCenter
import app.destination.Payment
import app.destination.PromoCodes
import app.destination.Referrals
import app.destination.Support
import app.destination.UserTickets
import app.resources.AppResourceIds
import app.text.TextRef
import commonres.CommonIcons
import legalres.LegalIcons
import marketing.ChannelStateSource

/**
 * The messages entry appears whenever the inbox is enabled, whether the user opted in or opted
 * out.
 */
private fun ChannelStateSource.ConsentState.isSelectable(): Boolean {
    return when (this) {
        ChannelStateSource.ConsentState.Disabled -> false
        ChannelStateSource.ConsentState.Enabled.OptedOut -> true
        is ChannelStateSource.ConsentState.Enabled.OptedIn -> true
    }
}

/**
 * The unread dot needs opt-in plus at least one unread message, so an empty opted-in list gives
 * false.
 */
private fun ChannelStateSource.ConsentState.containsItems(): Boolean {
    return when (this) {
        ChannelStateSource.ConsentState.Disabled -> false
        ChannelStateSource.ConsentState.Enabled.OptedOut -> false
        is ChannelStateSource.ConsentState.Enabled.OptedIn -> messages.any { !it.isRead }
    }
}

/**
 * takeIf yields null when its flag is off, and listOfNotNull drops those entries. Account,
 * Bookings and Legal are always present, and paymentOptionEnabled controls both Payment and
 * Purchases. With every flag off and the inbox Disabled, the list is Account, Bookings, Legal.
 */
private fun NavigationDrawerFeatures.buildItemList(): List<DrawerItem> {
    return listOfNotNull(
        DrawerItem.AccountItem,
        DrawerItem.MessagesItem(inbox.containsItems()).takeIf { inbox.isSelectable() },
        DrawerItem.BookingsItem,
        DrawerItem.TicketsItem.takeIf { ticketingEnabled },
        DrawerItem.PaymentItem.takeIf { paymentOptionEnabled },
        DrawerItem.PurchasesItem.takeIf { paymentOptionEnabled },
        DrawerItem.PromoCodesItem.takeIf { promoCodesEnabled },
        DrawerItem.ReferralsItem.takeIf { referralsEnabled },
        DrawerItem.LegalItem,
        DrawerItem.SupportItem.takeIf { supportEnabled },
    )
}

/**
 * Only the product name of the selected product is shown, and a single product or none hides the
 * switcher.
 */
private fun DrawerStartState.StartReady.toUiModel(): DrawerContentState.ContentReady {
    return DrawerContentState.ContentReady(
        firstName = TextRef.ofString(firstName),
        lastName = TextRef.ofString(lastName),
        environment = TextRef.ofString(environment),
        selectedProductName = TextRef.ofString(selectedProduct.name),
        imprintUrl = imprintUrl,
        isProductSelectionVisible = products.size > 1,
        items = features.buildItemList().mapToUiItems(),
        productLogo = logo,
    )
}

/**
 * Each item becomes exactly one row and keeps its place in the list; because the when covers every
 * DrawerItem case, adding a new case forces a new branch here.
 */
private fun List<DrawerItem>.mapToUiItems(): List<DrawerContentState.ContentReady.DrawerMenuItem> {
    return map { item ->
        when (item) {
            is DrawerItem.AccountItem -> {
                DrawerContentState.ContentReady.DrawerMenuItem(
                    TextRef.ofResource(DrawerStrings.account),
                    CommonIcons.account,
                    Account,
                    MenuAccountCtaTap,
                )
            }

            is DrawerItem.BookingsItem -> {
                DrawerContentState.ContentReady.DrawerMenuItem(
                    TextRef.ofResource(DrawerStrings.bookings),
                    CommonIcons.bookings,
                    Destination.Bookings,
                    MenuBookingsCtaTap,
                )
            }

            is DrawerItem.MessagesItem -> {
                // showNotificationDot is passed on, so the row shows the dot that containsItems
                // computed.
                DrawerContentState.ContentReady.DrawerMenuItem(
                    TextRef.ofResource(AppResourceIds.messages),
                    DrawerIcons.messages,
                    MessageCenter,
                    MenuNotificationsCtaTap,
                    item.showNotificationDot,
                )
            }

            is DrawerItem.TicketsItem -> {
                // This is the only row that sets a coachmark key.
                DrawerContentState.ContentReady.DrawerMenuItem(
                    TextRef.ofResource(DrawerStrings.tickets),
                    CommonIcons.tickets,
                    UserTickets,
                    MyTickets.INSTANCE,
                    coachmarkKey = DrawerCoachmark.CalriVik,
                )
            }

            is DrawerItem.PaymentItem -> {
                DrawerContentState.ContentReady.DrawerMenuItem(
                    TextRef.ofResource(DrawerStrings.payment),
                    CommonIcons.payment,
                    Payment,
                    MenuPaymentCtaTap,
                )
            }

            is DrawerItem.PurchasesItem -> {
                DrawerContentState.ContentReady.DrawerMenuItem(
                    TextRef.ofResource(DrawerStrings.purchases),
                    DrawerIcons.purchases,
                    Destination.Purchases,
                    PurchasesCtaTap,
                )
            }

            is DrawerItem.PromoCodesItem -> {
                DrawerContentState.ContentReady.DrawerMenuItem(
                    TextRef.ofResource(AppResourceIds.promoCodes),
                    DrawerIcons.promoCodes,
                    PromoCodes(null),
                    PromoCodesCtaTap,
                )
            }

            is DrawerItem.ReferralsItem -> {
                DrawerContentState.ContentReady.DrawerMenuItem(
                    TextRef.ofResource(DrawerStrings.referrals),
                    CommonIcons.referrals,
                    Referrals,
                    ReferralsCtaTap,
                )
            }

            is DrawerItem.LegalItem -> {
                DrawerContentState.ContentReady.DrawerMenuItem(
                    TextRef.ofResource(AppResourceIds.legal),
                    LegalIcons.legal,
                    Legal,
                    MenuLegalCtaTap,
                )
            }

            is DrawerItem.SupportItem -> {
                DrawerContentState.ContentReady.DrawerMenuItem(
                    TextRef.ofResource(AppResourceIds.support),
                    CommonIcons.support,
                    Support,
                    MenuSupportCtaTap,
                )
            }
        }
    }
}

/**
 * The Init case must map to Loading, because ContentReady needs fields that only StartReady has.
 */
private fun DrawerStartState.toUiModel(): DrawerContentState {
    return when (this) {
        DrawerStartState.Init -> {
            DrawerContentState.Loading
        }

        is DrawerStartState.StartReady -> {
            // The smart cast to StartReady makes this call resolve to the more specific
            // StartReady.toUiModel, not back to this function, so it does not recurse.
            toUiModel()
        }
    }
}

/**
 * This is the only non-private entry point in the file; everything else is a private helper.
 */
internal fun DrawerStartState.toUiState(): DrawerContentState {
    return toUiModel()
}
