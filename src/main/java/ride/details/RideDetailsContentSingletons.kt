/*
 * Holds composable lambdas that are created once inside an object, so callers get the same lambda
 * instance on every recomposition. One draws a decorative info icon. The other renders the payment
 * methods list with fixed sample rows, where any row action shows a short Toast naming that action
 * instead of acting on it.
 */
package ride.details

import android.content.Context
import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.text.TextRef
import ride.payment.RideDetailsItem
import kotlinx.collections.immutable.toImmutableList

object RideDetailsContentSingletons {

    val iconLambda    = @Composable { IconContent() }
    val paymentListLambda = @Composable { PaymentMethodsContent() }

    @Composable
    private fun IconContent() {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
            Icons.Outlined.Info,
            contentDescription = null
        )
    }

    @Composable
    private fun PaymentMethodsContent() {
        // The context is read here during composition, because LocalContext can't be read inside
        // the click callback.
        val ctx = LocalContext.current
        // Two rows: a passenger count, and a cash payment line whose overflow menu offers showing
        // the invoice or changing the payment method. The list is made immutable before it is
        // passed on.
        RideDetailsPaymentMethodsContent(
            paymentMethodsData = (
                listOf(
                    RideDetailsItem(
                        icon = designsystem.R.drawable.passengers_label_res,
                        mainText = TextRef.ofString("Passengers"),
                        content = RideDetailsItem.RideDetailsContent.TextContent(TextRef.ofString("1"))
                    ),
                    RideDetailsItem(
                        icon = R.drawable.credit_card_default_brand_res,
                        mainText = TextRef.ofString("Cash Payment \u2014 9,99 \u20ac"),
                        content = RideDetailsItem.RideDetailsContent.OverflowIcon(
                            listOf(
                                RideDetailsItem.RideDetailsContent.OverflowIcon.OverflowItem(
                                    title = TextRef.ofString("Show invoice"),
                                    action = RideDetailsAction.ShowFareDetails,
                                    true
                                ),
                                RideDetailsItem.RideDetailsContent.OverflowIcon.OverflowItem(
                                    title = TextRef.ofString("Change Payment Method"),
                                    action = RideDetailsAction.ChangePaymentMethod,
                                    false
                                )
                            )
                        )
                    )
                )
            ).toImmutableList()
        ) { action -> showEventToast(ctx, action) }
    }

    private fun showEventToast(ctx: Context, event: RideDetailsAction) {
        // A data object's toString is its name, so tapping the invoice item shows "ShowFareDetails
        // was clicked".
        Toast.makeText(ctx, "$event was clicked", Toast.LENGTH_SHORT).show()
    }
}
