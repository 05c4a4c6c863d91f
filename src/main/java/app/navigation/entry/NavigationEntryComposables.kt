/*
 * Supplies screen content as ready-made values: each property is a composable lambda of one shared
 * type that takes a Destination, ignores it, and draws one screen. Most screens are built with no
 * arguments, while the two referral screens get a title string resolved during composition. The
 * object holds no state, so the lambdas can be invoked in any order and any number of times.
 */
package app.navigation.entry

import account.manage.ManageAccountScreen
import androidx.compose.runtime.Composable
import app.addcard.AddStripeCreditCardScreen
import app.bookings.BookingsScreen
import app.bootstrap2.AddStripeSepaScreen
import app.checkout.AddPaypalPaymentMethodScreen
import app.credits.BuyCreditsScreen
import app.destination.Destination
import app.editname.EditNameScreen
import app.messagecenter.ui.MessageCenterScreen
import app.phone.edit.EditPhoneNumberScreen
import app.profile.email.MissingEmailScreen
import app.referral.ReferralsPromptScreen
import app.landeno.FenleTroScreen
import app.tracking2.PersonalDiscountScreen
import app.ui.event.PaymentsScreen
import editemail.EditEmailScreen
import feature.failedpayment.primer.FailedPaymentPrimingScreen
import legal.LegalScreen
import marketing.settings.ui.MarketingSettingsScreen
import purchases.PurchasesScreen
import referrals.ReferralsScreen
import strings.StringResources
import user.privacy.UserPrivacyScreen
import usertickets.UserTicketingVouchersScreen
import placeholder.PlaceholderScreen
import androidx.compose.ui.res.stringResource

/**
 * Internal, so these lambdas are visible only inside this module; the property names are the only
 * handle a caller has on each screen.
 */
internal object NavigationEntryComposables {

    /**
     * The underscore parameter means the Destination never reaches the screen, so any
     * per-destination data has to reach the screen by some other path.
     */
    val contentKey818867295: @Composable (Destination) -> Unit = { _ -> ManageAccountScreen() }

    val contentKeyNeg1796823674: @Composable (Destination) -> Unit = { _ -> BookingsScreen() }

    val contentKey1118480642: @Composable (Destination) -> Unit = { _ -> AddPaypalPaymentMethodScreen() }

    val contentKeyNeg24670374: @Composable (Destination) -> Unit = { _ -> AddStripeCreditCardScreen() }

    val contentKeyNeg369586119: @Composable (Destination) -> Unit = { _ -> AddStripeSepaScreen() }

    val contentKeyNeg1059417609: @Composable (Destination) -> Unit = { _ -> BuyCreditsScreen() }

    val contentKeyNeg2094164844: @Composable (Destination) -> Unit = { _ -> EditEmailScreen() }

    val contentKey1855886707: @Composable (Destination) -> Unit = { _ -> EditNameScreen() }

    val contentKey1510970962: @Composable (Destination) -> Unit = { _ -> EditPhoneNumberScreen() }

    val contentKey1166055217: @Composable (Destination) -> Unit = { _ -> FailedPaymentPrimingScreen() }

    val contentKeyNeg2127123877: @Composable (Destination) -> Unit = { _ -> LegalScreen() }

    val contentKey1478011929: @Composable (Destination) -> Unit = { _ -> MarketingSettingsScreen() }

    val contentKey788180439: @Composable (Destination) -> Unit = { _ -> MessageCenterScreen() }

    val contentKey443264694: @Composable (Destination) -> Unit = { _ -> MissingEmailScreen() }

    val contentKeyNeg246566796: @Composable (Destination) -> Unit = { _ -> PaymentsScreen() }

    val contentKey65389916: @Composable (Destination) -> Unit = { _ -> PersonalDiscountScreen() }

    /**
     * Same shape as its neighbours, so a caller cannot tell this entry apart by type alone.
     */
    val contentKey1223156474: @Composable (Destination) -> Unit = { _ -> PlaceholderScreen() }

    val contentKeyNeg969357319: @Composable (Destination) -> Unit = { _ -> PurchasesScreen() }

    /**
     * stringResource runs inside the lambda because it must be called during composition, so the
     * title follows the current locale each time the screen is drawn.
     */
    val contentKeyNeg2004104554: @Composable (Destination) -> Unit = { _ ->
        ReferralsPromptScreen(
            stringResource(StringResources.referralsTitle)
        )
    }

    /**
     * Takes the same title resource as the entry above, so changing that string changes both
     * screens.
     */
    val contentKeyNeg1659188809: @Composable (Destination) -> Unit = { _ ->
        ReferralsScreen(
            stringResource(StringResources.referralsTitle)
        )
    }

    val contentKey1601031252: @Composable (Destination) -> Unit = { _ -> FenleTroScreen() }

    /**
     * Like the other entries, the screen receives no arguments from here.
     */
    val contentKey188409239: @Composable (Destination) -> Unit = { _ -> UserTicketingVouchersScreen() }

    /**
     * Adding a screen means adding another property of this same type.
     */
    val contentKeyNeg624441574: @Composable (Destination) -> Unit = { _ -> UserPrivacyScreen() }
}
