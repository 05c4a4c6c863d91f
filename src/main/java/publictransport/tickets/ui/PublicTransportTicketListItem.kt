/*
 * Renders one ticket card for a list. It is a Surface in the ticket shape holding a title row with
 * icons, optional text lines, an optional right-aligned badge and an optional pair of action
 * buttons. PublicTransportTicketListItem builds the card, and PastTicketStripe paints a diagonal
 * band behind the content when the item is not selected. isSelected and isPast decide the dimming,
 * whether the card takes clicks, and which interaction source gives click feedback. isPast also
 * animates a centred progress indicator over the content, and the caller supplies the click and
 * button callbacks.
 */
package publictransport.tickets.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.Drawables
import resources.Strings
import app.text.TextRef
import app.text.compose.resolve
import app.theme.appColors
import app.ui.composables.RoundedFilledButton
import ui.lazy.PassThroughInteractionSource

/** Draws a grey diagonal stripe across the item to mark it as no longer valid. */
@Composable
private fun PastTicketStripe() {
    // The canvas fills the card, so the band's bottom corners use the card's measured height. The
    // x positions are fixed dp offsets from the left edge and do not depend on the card's width.
    Canvas(Modifier.fillMaxSize()) {
        val path = Path()
        // With these values the band's top edge spans 220 to 260dp and its bottom edge spans 100
        // to 140dp, so the band leans down to the left.
        val stripeStart = 220.dp.toPx()
        val bottomStart = 100.dp.toPx()
        val stripeWidth = 40.dp.toPx()
        val height = size.height
        // The path traces a parallelogram: top-left, top-right, bottom-right, bottom-left, then
        // back to the start. drawPath fills it with the default fill style.
        path.moveTo(stripeStart, 0f)
        path.lineTo(stripeStart + stripeWidth, 0f)
        path.lineTo(stripeWidth + bottomStart, height)
        path.lineTo(bottomStart, height)
        path.lineTo(stripeStart, 0f)
        // The colour is a fixed ARGB value rather than one taken from appColors, so it does not
        // follow the theme.
        drawPath(path, Color(0xFFD7D7DA))
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PublicTransportTicketListItem(
    nameText: String,
    descriptionText: String,
    subtitleText: String?,
    badge: TextRef?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isSelected: Boolean = true,
    isPast: Boolean = false,
    showTicket: Boolean = true,
    showStripe: Boolean = false,
    detailText: String? = null,
    priceIcon: Int? = null,
    onSecondaryAction: () -> Unit = {},
    onPrimaryAction: () -> Unit = {},
    onClick: () -> Unit,
) {
    // Intrinsic minimum height gives the card a definite height from its content, so the
    // fillMaxSize children (the stripe canvas and the progress overlay) match the content instead
    // of taking all available space.
    Box(modifier.height(IntrinsicSize.Min)) {
        // In this function `enabled` only feeds the shape. Whether the card accepts clicks comes
        // from surfaceEnabled.
        val shape = TicketShape(enabled)
        val surfaceModifier = Modifier
            .height(IntrinsicSize.Min)
            .alpha(if (isSelected) 1.0f else 0.4f)
        // A past or unselected card ignores clicks. For example, isSelected=true with isPast=true
        // disables it, so onClick cannot fire while the progress indicator shows.
        val surfaceEnabled = isSelected && !isPast
        val color = appColors().cardBackground
        // Only selected tickets with showTicket get the regular click feedback.
        val interactionSource = remember(showTicket, isSelected) {
            // remember is keyed on showTicket and isSelected, so this choice is made again whenever
            // either of them changes.
            if (showTicket && isSelected) {
                MutableInteractionSource()
            } else {
                PassThroughInteractionSource()
            }
        }
        Surface(
            onClick = onClick,
            modifier = surfaceModifier,
            enabled = surfaceEnabled,
            shape = shape,
            color = color,
            interactionSource = interactionSource,
        ) {
            // Names longer than 30 characters switch the row to top alignment and allow wrapping
            // to two lines, and both icons drop 8dp. A 30-character name stays on one line because
            // softWrap is false, so it is cut with an ellipsis instead.
            val isWideTitle = nameText.length > 30
            if (!isSelected) {
                // Drawn before the Column so the text paints on top of the stripe.
                PastTicketStripe()
            }
            Column(Modifier.fillMaxWidth()) {
                Spacer(Modifier.height(16.dp))
                Row(
                    verticalAlignment = if (isWideTitle) Alignment.Top else Alignment.CenterVertically,
                ) {
                    Spacer(Modifier.width(16.dp))
                    Icon(
                        painter = painterResource(Drawables.ticket),
                        contentDescription = null,
                        modifier = if (isWideTitle) {
                            Modifier.padding(top = 8.dp).size(20.dp)
                        } else {
                            Modifier.size(20.dp)
                        },
                    )
                    Spacer(Modifier.width(16.dp))
                    // weight(1f) gives the title all remaining width, which keeps the price icon
                    // and trailing spacer at the right edge.
                    Text(
                        nameText,
                        Modifier.weight(1f),
                        color = appColors().textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = isWideTitle,
                        maxLines = 2,
                        style = MaterialTheme.typography.h3,
                    )
                    if (priceIcon != null) {
                        Icon(
                            painter = painterResource(priceIcon),
                            contentDescription = null,
                            modifier = if (isWideTitle) {
                                Modifier.padding(top = 8.dp).size(20.dp)
                            } else {
                                Modifier.size(20.dp)
                            },
                            tint = appColors().iconTint,
                        )
                    }
                    // This 24dp matches the end padding of the detail column below.
                    Spacer(Modifier.width(24.dp))
                }

                Column(Modifier.padding(start = 56.dp, end = 24.dp)) {
                    // This spacer and the one after detailText are always present, so a missing
                    // detail line still leaves a 16dp gap.
                    Spacer(Modifier.height(8.dp))
                    if (detailText != null) {
                        Text(
                            detailText,
                            color = appColors().textPrimary,
                            style = MaterialTheme.typography.h6,
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                    // isNotBlank skips both empty and whitespace-only descriptions.
                    if (descriptionText.isNotBlank()) {
                        Text(
                            descriptionText,
                            color = appColors().textSecondary,
                            style = MaterialTheme.typography.body2,
                        )
                    }
                    // isNullOrBlank also smart-casts subtitleText to a non-null String for Text.
                    // The 4dp gap is added only when a description is shown above it.
                    if (!subtitleText.isNullOrBlank()) {
                        if (descriptionText.isNotBlank()) {
                            Spacer(Modifier.height(4.dp))
                        }
                        Text(
                            subtitleText,
                            color = appColors().textSecondary,
                            style = MaterialTheme.typography.body2,
                        )
                    }

                    if (badge != null) {
                        Spacer(Modifier.height(8.dp))
                        // The explicit 20sp fontSize overrides the size in the h5 style, while the
                        // other h5 attributes still apply.
                        Text(
                            badge.resolve(),
                            Modifier.fillMaxWidth(),
                            color = appColors().textPrimary,
                            fontSize = 20.sp,
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.h5,
                        )
                    }

                    // showStripe controls only the action buttons. The diagonal stripe depends on
                    // isSelected instead.
                    if (showStripe) {
                        Spacer(Modifier.height(8.dp))
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The first button gets theme colours, and the second uses
                            // RoundedFilledButton's own defaults.
                            RoundedFilledButton(
                                text = stringResource(Strings.primaryAction),
                                backgroundColor = appColors().buttonBackground,
                                contentColor = appColors().buttonContent,
                                onClick = onPrimaryAction,
                            )
                            Spacer(Modifier.width(8.dp))
                            RoundedFilledButton(
                                text = stringResource(Strings.secondaryAction),
                                onClick = onSecondaryAction,
                            )
                        }
                    }
                    // The bottom gap is 16dp without buttons and 8dp below them.
                    Spacer(Modifier.height(if (!showStripe) 16.dp else 8.dp))
                }
            }
            // Placed after the Column inside the Surface's content, so the overlay stacks on top
            // of the card. It animates in and out as isPast changes.
            AnimatedVisibility(visible = isPast) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
