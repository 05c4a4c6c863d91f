package app.ui.farebreakdown

import androidx.compose.runtime.Composable
import app.pricing.FareBreakdown

/**
 * FareBreakdownDialog under the parameter names the ride details screen passes.
 */
@Composable
fun FareBreakdownDialog(fareBreakdown: FareBreakdown, onDismiss: () -> Unit) =
    FareBreakdownDialog(model = fareBreakdown, onDismissed = onDismiss)
