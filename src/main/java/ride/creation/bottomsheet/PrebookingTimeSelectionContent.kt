/*
 * Renders a bottom sheet body for picking a prebooking time from a
 * PrebookingTimeSelectionViewState, sending each user action as an OfferSheetEvent through one
 * onClick callback. The main composable stacks a header, optional lounge chips, a warning text,
 * one row per time option, an optional EldeZo toggle and a confirm button, and private helpers
 * build the rows and chips. Selection, validity and toggle state are only read from the view
 * state, never remembered here, so a tap changes the screen only once the caller passes in a new
 * state.
 */
package ride.creation.bottomsheet

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Chip
import androidx.compose.material.ChipColors
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.StringIds
import app.icons.IconIds
import app.resources.AppResourceIds
import app.core.DrawableIds
import app.text.compose.resolve
import app.theme.getThemeColors
import app.ui.composables.RoundedFilledButton
import app.ui.composables.ToggleSwitch
import prebooking.PrebookingTimeSelectionViewState

@Composable
fun PrebookingTimeSelectionContent(
  state: PrebookingTimeSelectionViewState,
  onClick: (OfferSheetEvent) -> Unit
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .then(
        Modifier.padding(
          top = 16.dp,
          bottom = 8.dp
        )
      ),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(
      text = state.header.resolve(),
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp),
      style = MaterialTheme.typography.h3
    )
    // A null lounges value hides the chip row entirely.
    if (state.lounges != null) {
      LoungesContent(state.lounges, onClick)
    }
    // The warning is always composed, so whether anything shows depends only on what
    // invalidWarningText resolves to.
    Text(
      text = state.invalidWarningText.resolve(),
      modifier = Modifier.padding(horizontal = 16.dp),
      style = MaterialTheme.typography.body2,
      color = getThemeColors().error
    )
    // Each time option becomes a 48dp row that sends its own clickEvent. Entries flagged isInvalid
    // get a trailing error icon.
    state.timeDates.forEach { timeOption ->
      Option(
        text = timeOption.title,
        drawableId = timeOption.iconRes,
        suffix = {
          if (timeOption.isInvalid) {
            ErrorIcon()
          }
        },
        onClick = { onClick(timeOption.clickEvent) }
      )
    }

    if (state.eldeZo != null) {
      EldeZoContent(state.eldeZo, onClick)
    }
    Spacer(modifier = Modifier.height(24.dp))
    // Enablement comes from the view state, so ConfirmClicked can only be sent while
    // isConfirmButtonEnabled is true.
    RoundedFilledButton(
      text = stringResource(id = StringIds.confirmButton),
      enabled = state.isConfirmButtonEnabled,
      onClick = { onClick(OfferSheetEvent.ConfirmClicked) },
    )
  }
  // The view and the string are read during composition because the effect block below cannot call
  // composable functions such as stringResource.
  val view = LocalView.current
  val text = stringResource(id = AppResourceIds.timeSelectionAnnouncement)

  // Announces the screen to accessibility services once it enters the composition
  LaunchedEffect(key1 = Unit) {
    // The effect is keyed on Unit, so a later change of the string does not trigger a second
    // announcement.
    view.announceForAccessibility(text)
  }
}

@Composable
private fun ColumnScope.EldeZoContent(
  eldeZo: PrebookingTimeSelectionViewState.EldeZo,
  onClick: (OfferSheetEvent) -> Unit
) {
  // The switch has a null onCheckedChange, so only the row handles taps. A tap sends the inverted
  // current value: with isChecked false the row sends SeriesToggled(true).
  Option(
    text = stringResource(id = AppResourceIds.eldeZoTitle),
    drawableId = DrawableIds.eldeZo,
    suffix = {
      ToggleSwitch(
        checked = eldeZo.isChecked,
        onCheckedChange = null
      )
    },
    onClick = { onClick(OfferSheetEvent.SeriesToggled(!eldeZo.isChecked)) }
  )
  // The subtitle link animates in only while the toggle is on, and tapping it sends
  // SeriesDatesSelectionClicked.
  AnimatedVisibility(visible = eldeZo.isChecked) {
    // The 40dp start padding comes after clickable, so the whole 48dp strip stays tappable while
    // the text is indented 56dp from the edge in total.
    Text(
      text = eldeZo.subTitle.resolve(),
      modifier = Modifier
        .padding(horizontal = 16.dp)
        .height(48.dp)
        .fillMaxWidth()
        .clickable(
          onClick = { onClick(OfferSheetEvent.SeriesDatesSelectionClicked) }
        )
        .padding(start = 40.dp)
        .wrapContentHeight(Alignment.CenterVertically),
      style = MaterialTheme.typography.body2,
      color = getThemeColors().accent
    )
  }
}

/**
 * Selected chips use primary at 24% alpha as background, and unselected ones use surface at 10%.
 * Content takes the full-strength colour in both cases.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun resolveChipColors(selected: Boolean): ChipColors =
  if (selected) {
    ChipDefaults.chipColors(
      backgroundColor = getThemeColors().primary.copy(alpha = 0.24f),
      contentColor = getThemeColors().primary
    )
  } else {
    ChipDefaults.chipColors(
      backgroundColor = getThemeColors().surface.copy(alpha = 0.1f),
      contentColor = getThemeColors().surface,
    )
  }

@Composable
private fun ErrorIcon() {
  // The indicator is drawn rotated by 180 degrees, and its null contentDescription keeps it out of
  // accessibility announcements.
  Icon(
    painter = painterResource(id = IconIds.errorIndicator),
    contentDescription = null,
    modifier = Modifier.rotate(180f),
    tint = getThemeColors().error
  )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun LoungesContent(
  lounges: Pair<PrebookingTimeSelectionViewState.Lounge, PrebookingTimeSelectionViewState.Lounge>,
  onClick: (OfferSheetEvent) -> Unit
) {
  // The row shows exactly two chips, from the pair's first and second, 8dp apart, and each sends
  // its own clickEvent.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(start = 16.dp, top = 24.dp, end = 16.dp),
  ) {
    Chip(
      colors = resolveChipColors(lounges.first.isSelected),
      onClick = { onClick(lounges.first.clickEvent) },
    ) {
      Text(
        text = lounges.first.label.resolve(),
        style = MaterialTheme.typography.body2
      )
    }
    Spacer(modifier = Modifier.width(8.dp))
    Chip(
      colors = resolveChipColors(lounges.second.isSelected),
      onClick = { onClick(lounges.second.clickEvent) },
    ) {
      Text(
        text = lounges.second.label.resolve(),
        style = MaterialTheme.typography.body2
      )
    }
  }
}

@Composable
private fun Option(
  text: String,
  @DrawableRes drawableId: Int,
  suffix: (@Composable () -> Unit)? = null,
  onClick: () -> Unit
) {
  Row(
    modifier = Modifier
      .height(48.dp)
      .clickable(
        onClick = onClick,
      ),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Icon(
      painter = painterResource(id = drawableId),
      contentDescription = null,
      modifier = Modifier.padding(start = 16.dp),
      tint = getThemeColors().supportiveElement
    )
    // The spacer's 16dp start padding acts as its width, leaving a 16dp gap between the icon and
    // the text.
    Spacer(modifier = Modifier.padding(start = 16.dp))
    Text(
      text = text,
      style = MaterialTheme.typography.body2,
      color = getThemeColors().supportiveElement
    )
    // The weighted spacer takes the leftover row space and pushes any suffix to the end.
    Spacer(modifier = Modifier.weight(1f))
    // The trailing 16dp gap is added whenever a suffix lambda is passed. Time option rows always
    // pass one, so they keep the gap even when no error icon is drawn.
    if (suffix != null) {
      suffix()
      Spacer(modifier = Modifier.width(16.dp))
    }
  }
}
