package vehicle.details.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.appColors

/**
 * Composable widget to display a single vehicle detail item, which consists of an icon and a text
 * label describing that item.
 *
 * Optionally, a subtitle can be displayed under the title to add more context or information about
 * the item.
 *
 * @param title Main text describing the item.
 * @param iconRes Resource ID value of icon that represents the item.
 * @param modifier Used to adjust the layout or to add additional behavior to the item.
 * @param subtitle Secondary text associated with the item, providing additional information about
 *   it.
 * @param contentDescription Accessible description of the item; an empty one is set when null.
 */
@Composable
fun vehicleDetailsItem(
    title: String,
    iconRes: Int,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    contentDescription: String? = null,
) {
  // Main vehicle item, with icon and main description.
  Row(
      modifier =
          modifier.semantics {
            // The row carries the item's accessible description. When none is given it gets an
            // empty one rather than none.
            this.contentDescription = contentDescription ?: ""
          },
  ) {
    // The icon is decorative and gets no description of its own, since the row already has one.
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        tint = appColors.primary,
    )

    // 32dp gap between the icon and the text column.
    Spacer(modifier = Modifier.width(32.dp))

    Column(modifier = Modifier.fillMaxWidth()) {
      Text(
          text = title,
          style = MaterialTheme.typography.bodyLarge,
      )

      // The 8dp gap is added only with a subtitle, so a title-only item has no empty space below
      // it.
      if (subtitle != null) {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = subtitle,
            color = appColors.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
      }
    }
  }
}
