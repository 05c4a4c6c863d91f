/*
 * Shows a fare breakdown in a modal dialog: a title row with a close button, one name-and-amount
 * row per fare item, a divider, and a total row. FareBreakdownDialog reads items and totalPrice
 * from the model and turns each value into text with resolve() before handing plain strings to the
 * private row composables. The close button, back press and taps outside the dialog all call the
 * same onDismissed callback. The dialog keeps no visibility state of its own, so the caller must
 * stop composing it in that callback for it to close.
 */
package app.ui.farebreakdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.pricing.FareBreakdown
import app.text.compose.resolve
import app.theme.themeColors

/**
 * The modifier is applied only to the inner column. The Dialog window itself keeps its default
 * sizing.
 */
@Composable
public fun FareBreakdownDialog(
  model: FareBreakdown,
  modifier: Modifier = Modifier,
  onDismissed: () -> Unit
) {
  Dialog(
    onDismissRequest = onDismissed,
    properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
  ) {
    Column(
      modifier = modifier
        .fillMaxWidth()
        .background(
          color = themeColors.surface,
          shape = RoundedCornerShape(4.dp)
        )
        .padding(16.dp)
    ) {
      Header(onDismissed)

      Spacer(modifier = Modifier.height(16.dp))

      // Each item row carries its own 16dp spacer below it, which separates it from the next row
      // or from the divider. With an empty item list, the header spacer leads straight into the
      // divider.
      model.items.forEach { item ->
        Column {
          FareEntry(
            name = item.toMoney().resolve(),
            amount = item.amount.resolve()
          )

          Spacer(modifier = Modifier.height(16.dp))
        }
      }

      // The divider is inset 16dp on each side so that it lines up with the padded rows above and
      // below it.
      Divider(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 16.dp),
        thickness = 1.dp,
        color = themeColors.onSurface
      )

      Spacer(modifier = Modifier.height(16.dp))

      Footer(
        text = model.totalPrice.resolve()
      )

      Spacer(modifier = Modifier.height(8.dp))
    }
  }
}

/**
 * The weighted spacer takes the leftover width, which pushes the close button to the right edge.
 * The title uses h5 sizing with h3's font weight.
 */
@Composable
private fun Header(onDismissed: () -> Unit) {
  Row(
    verticalAlignment = Alignment.CenterVertically
  ) {
    Spacer(modifier = Modifier.width(16.dp))

    Text(
      text = stringResource(R.string.fare_breakdown_title),
      textAlign = TextAlign.Start,
      style = MaterialTheme.typography.h5.copy(
        fontWeight = MaterialTheme.typography.h3.fontWeight
      )
    )

    Spacer(modifier = Modifier.weight(1.0f))

    IconButton(onClick = onDismissed) {
      Icon(
        imageVector = Icons.Default.Close,
        contentDescription = null
      )
    }
  }
}

/**
 * The name takes the remaining width and may wrap. The amount keeps at least 48dp on a single
 * line.
 */
@Composable
private fun FareEntry(name: String, amount: String) {
  Row(
    modifier = Modifier
      .padding(horizontal = 16.dp)
  ) {
    Text(
      text = name,
      modifier = Modifier.weight(1.0f),
      textAlign = TextAlign.Start,
      style = MaterialTheme.typography.body1
    )

    Spacer(modifier = Modifier.widthIn(min = 4.dp))

    Text(
      modifier = Modifier.widthIn(min = 48.dp),
      text = amount,
      textAlign = TextAlign.End,
      maxLines = 1,
      style = MaterialTheme.typography.body1
    )
  }
}

/**
 * A weighted spacer pushes the total to the end. The total is bold at 17sp with slightly tightened
 * letter spacing.
 */
@Composable
private fun Footer(text: String) {
  Row(
    modifier = Modifier.padding(horizontal = 16.dp)
  ) {
    Text(
      text = stringResource(R.string.fare_breakdown_total),
      textAlign = TextAlign.Start,
      style = MaterialTheme.typography.body1
    )

    Spacer(modifier = Modifier.weight(1.0f))

    Text(
      modifier = Modifier,
      text = text,
      fontWeight = FontWeight.Bold,
      textAlign = TextAlign.End,
      style = MaterialTheme.typography.h6.copy(
        fontSize = 17.sp,
        letterSpacing = (-0.4).sp
      )
    )
  }
}
