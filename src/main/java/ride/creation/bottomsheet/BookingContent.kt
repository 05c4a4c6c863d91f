/*
 * Renders the bottom-sheet content for a ready booking: a header chosen by its variant, an
 * optional list of hops, and a bottom area that shows a countdown payment box, a button that opens
 * a public transport link, or a plain hint. bookingReadyContent holds the only local state, a flag
 * that shows the fare breakdown dialog, and passes a callback to open it down through bottom into
 * the payment box. User actions go back up as BottomSheetEvent2 values through a single callback.
 * progressView is a separate loading layout with an optional cancel button.
 */
package ride.creation.bottomsheet

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.booking.RideTimeLimit
import app.booking.ui.BookingBottomModel
import app.booking.ui.BookingHeader
import app.booking.ui.BookingReadyContentModel
import app.core.StringIds
import app.itinerary.HopList
import app.resources.AppResourceIds
import app.text.TextRef
import app.text.compose.resolve
import app.theme.appColors
import app.theme.textButtonStyle
import app.ui.composables.RoundedFilledButton
import app.ui.composables.TextButton
import app.ui.farebreakdown.FareBreakdownDialog
import kotlinx.collections.immutable.toImmutableList
import paymentbox.OptionalPaymentEvent
import paymentbox.PaymentType
import paymentbox.ui.ButtonProperties
import paymentbox.ui.OptionalPaymentBox
import kotlin.time.Duration.Companion.days
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Shorthand for the parameterless click callbacks passed between the composables below.
 */
private typealias lambda = () -> Unit

/**
 * Stacks header, hops and bottom area with 16dp spacers; picking a hop emits SelectOption and any
 * payment box interaction emits PaymentEvent, both through onClick.
 */
@Composable
internal fun bookingReadyContent(
    model: BookingReadyContentModel,
    onClick: (BottomSheetEvent2) -> Unit
) {
    // Held with remember, so it survives recomposition; openFareBreakdown sets it and the dialog's
    // dismiss callback clears it.
    var isExpanded by remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(Modifier.height(16.dp))

        header(model.header)

        Spacer(Modifier.height(16.dp))

        // With no hops the two spacers around this block sit next to each other, giving a 32dp gap
        // (16 + 16) between header and bottom.
        if (model.hops.isNotEmpty()) {
            HopList(
                model.hops.toImmutableList(),
                { onClick(BottomSheetEvent2.SelectOption(it)) },
                Modifier.padding(horizontal = 16.dp)
            )
        }

        Spacer(Modifier.height(16.dp))

        // Writing isExpanded through the delegate triggers a recomposition, which then reaches the
        // dialog branch below.
        val openFareBreakdown: lambda = { isExpanded = true }
        // The fare breakdown can only be opened when it has entries
        bottom(
            model.bottom,
            onClick,
            if (model.fareBreakdown.items.isEmpty()) null else openFareBreakdown
        )

        Spacer(Modifier.height(16.dp))

        if (isExpanded) {
            // The trailing lambda runs on dismissal and hides the dialog by resetting the flag.
            FareBreakdownDialog(model.fareBreakdown) {
                isExpanded = false
            }
        }
    }

    // View and string are read here in composable scope because stringResource is composable and
    // cannot be called inside the effect's coroutine.
    val view = LocalView.current
    val message = stringResource(StringIds.bookingReadyAnnouncement)
    // Announce the ready booking to screen readers once
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect starts on first composition only and does not rerun on later
        // recompositions.
        view.announceForAccessibility(message)
    }
}

/**
 * Picks one of three bottoms: bookable true gives the payment box, false with a URL gives the link
 * button, and false without a URL gives the hint text.
 */
@Composable
private fun bottom(
    model: BookingBottomModel,
    onEvent: (BottomSheetEvent2) -> Unit,
    onAllPaymentMethodsClicked: lambda?,
) {
    // A null bookable returns early, so no bottom area is drawn at all.
    val isBookable = model.bookable ?: return
    val context = LocalContext.current

    if (isBookable) {
        // The button's enabled state follows isFareChargeable, independent of whether the
        // breakdown callback is null.
        bookRideBottom(
            title = model.title.resolve(),
            isEnabled = model.isFareChargeable,
            subtitle = model.subtitle.resolve(),
            timeLimit = model.timeLimit,
            onClick = {
                onEvent(BottomSheetEvent2.PaymentEvent(it))
            },
            onAllPaymentMethodsClicked = onAllPaymentMethodsClicked
        )
    } else {
        when {
            model.publicTransportUrl != null -> {
                publicTransportBottom {
                    // The click reads publicTransportUrl again from the same model, which this
                    // branch has already checked is non-null.
                    openLink(context, model)
                }
            }

            else -> usePublicTransportAppBottom()
        }
    }
}

/**
 * EmptyHeader draws nothing, leaving only the spacers that bookingReadyContent puts around the
 * header.
 */
@Composable
private fun header(header: BookingHeader) {
    when (header) {
        is BookingHeader.EmptyHeader -> Unit
        is BookingHeader.RideHeader -> rideHeader(header)
        is BookingHeader.EldeZoHeader -> eldeZoHeader(header)
    }
}

/**
 * Title and duration share a row in the same large style, 12dp apart, with the transport types on
 * a line below.
 */
@Composable
private fun rideHeader(header: BookingHeader.RideHeader) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        Row {
            Text(
                text = header.title.resolve(),
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(Modifier.width(12.dp))
            Text(
                text = header.duration.resolve(),
                color = appColors.onSurface,
                style = MaterialTheme.typography.titleLarge
            )
        }
        Spacer(Modifier.height(2.dp))
        Text(
            text = header.transportTypesText.resolve(),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Unlike the other texts, datesText is shown as is without resolve.
 */
@Composable
private fun eldeZoHeader(header: BookingHeader.EldeZoHeader) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        Text(
            text = header.title.resolve(),
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(Modifier.height(2.dp))
        Text(
            text = header.datesText,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = buildAnnotatedString {
                append(stringResource(StringIds.eldeZoLabel))
                append(" ")
                pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                append(header.transportTypesText.resolve())
            }
        )
    }
}

/**
 * The column has a 200dp minimum height and centers its children, so the bar stays vertically
 * centered whether or not text or cancel button appear.
 */
@Composable
fun progressView(
    text: TextRef,
    isCancellable: Boolean,
    onCancelClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 200.dp)
            .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Text equal to TextRef.EMPTY skips both the label and its spacer, leaving the bar at the
        // top of the centered group.
        if (text != TextRef.EMPTY) {
            Text(
                text = text.resolve(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(Modifier.height(16.dp))
        }
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth(),
            color = appColors.primary
        )
        // The cancel button and its spacer appear only when isCancellable is true; onCancelClick
        // is passed straight through.
        if (isCancellable) {
            Spacer(Modifier.height(16.dp))
            TextButton(
                text = stringResource(AppResourceIds.cancel),
                textStyle = textButtonStyle.copy(color = appColors.secondary),
                onClick = onCancelClick
            )
        }
    }
}

/**
 * Hint text above a filled button; the button's click runs onClick, which bottom wires to
 * openLink.
 */
@Composable
private fun publicTransportBottom(onClick: lambda) {
    Column(
        Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(StringIds.publicTransportHint),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = appColors.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(16.dp))
        RoundedFilledButton(
            stringResource(AppResourceIds.openPublicTransport),
            onClick = onClick
        )
    }
}

/**
 * Centered hint with no action, used when the booking is not bookable and no link exists.
 */
@Composable
private fun usePublicTransportAppBottom() {
    Text(
        text = stringResource(StringIds.usePublicTransportApp),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        color = appColors.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * Turns the time limit into three Durations for the countdown button and passes the rest straight
 * to OptionalPaymentBox with loading fixed to false.
 */
@Composable
private fun bookRideBottom(
    title: String,
    isEnabled: Boolean,
    subtitle: String,
    timeLimit: RideTimeLimit,
    onClick: (OptionalPaymentEvent) -> Unit,
    onAllPaymentMethodsClicked: lambda?
) {
    // Recomputed only when timeLimit changes; for example Limited with 300, 60 and 10 seconds
    // yields durations of 300s, 60s and 10s for total, warning and urgent.
    val (totalDuration, warningDuration, urgentDuration) = remember(timeLimit) {
        when (timeLimit) {
            // Without a limit every phase gets a very long duration
            RideTimeLimit.Infinite -> Triple(100.days, 100.days, 100.days)

            is RideTimeLimit.Limited -> Triple(
                timeLimit.totalSeconds.toDuration(DurationUnit.SECONDS),
                timeLimit.warningSeconds.toDuration(DurationUnit.SECONDS),
                timeLimit.urgentSeconds.toDuration(DurationUnit.SECONDS)
            )
        }
    }
    OptionalPaymentBox(
        title = title,
        subtitle = subtitle,
        paymentType = PaymentType.RIDE,
        isLoading = false,
        buttonProperties = ButtonProperties.Countdown(
            totalDuration,
            warningDuration,
            urgentDuration,
            TextRef.ofResource(StringIds.bookRideButton)
        ),
        enabled = isEnabled,
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        onAllPaymentMethodsClicked = onAllPaymentMethodsClicked
    )
}

/**
 * Opens the URL with an ACTION_VIEW intent in whatever app handles it.
 */
private fun openLink(context: Context, bookingModel: BookingBottomModel) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data =
            Uri.parse(bookingModel.publicTransportUrl)
    }
    try {
        ContextCompat.startActivity(context, intent, null)
    } catch (_: ActivityNotFoundException) {
        Toast.makeText(
            context,
            context.getString(AppResourceIds.noAppFound),
            Toast.LENGTH_SHORT
        ).show()
    }
}
