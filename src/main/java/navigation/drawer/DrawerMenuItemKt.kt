/*
 * Draws one navigation drawer row: a 24dp icon, with a 12dp circular dot over it when the row is
 * selected, followed by single-line text. The full-width, 48dp-tall row is clickable as a whole.
 * DrawerItemRow forwards to DrawerMenuItem and passes its notification flag as the selection flag.
 */
package navigation.drawer

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.text.TextRef
import app.text.compose.resolve
import app.theme.getThemeColors

@Composable
fun DrawerMenuItem(
  text: TextRef,
  @DrawableRes icon: Int,
  selected: Boolean,
  modifier: Modifier = Modifier,
  textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
  onClick: () -> Unit,
) {
  // clickable is applied before padding, so taps on the 16dp side padding still trigger onClick;
  // the fixed 48dp height holds whatever textStyle is passed.
  Row(
    modifier = modifier
      .clickable(onClick = onClick)
      .fillMaxWidth()
      .padding(horizontal = 16.dp)
      .height(48.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Box stacks its children at the top-start corner, so the 12dp dot covers the top-left part of
    // the 24dp icon rather than sitting beside it.
    Box {
      // A null contentDescription makes accessibility services skip the icon, leaving the row's
      // text to describe it.
      Icon(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = getThemeColors().iconColor(),
      )

      // Dot drawn over the icon to mark the selected entry
      if (selected) {
        Spacer(
          modifier = Modifier
            .size(12.dp)
            .background(getThemeColors().indicatorColor(), shape = CircleShape),
        )
      }
    }

    // One line with Ellipsis cuts long labels short instead of wrapping them, which keeps them
    // inside the 48dp row height.
    Text(
      text.resolve(),
      modifier = Modifier.padding(horizontal = 16.dp),
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = textStyle,
    )
  }
}

/**
 * [DrawerMenuItem] under the names the drawer's list uses: the notification dot is the row's
 * selection dot.
 */
@Composable
internal fun DrawerItemRow(
  text: TextRef,
  @DrawableRes icon: Int,
  showNotificationDot: Boolean,
  modifier: Modifier = Modifier,
  style: TextStyle,
  onClicked: () -> Unit,
) = DrawerMenuItem(text, icon, showNotificationDot, modifier, style, onClicked)
