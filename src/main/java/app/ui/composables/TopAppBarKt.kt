/*
 * Draws a full-width top app bar on top of the Material TopAppBar, padded so its content sits
 * below the status bar. One row holds three slots: a fixed-width navigation button, a title that
 * takes the leftover width, and trailing actions. Ripples are switched off for everything inside.
 * A thin progress bar is laid over the bottom edge while loading is true.
 */
package app.ui.composables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar as MaterialTopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources.R as CoreRes
import app.theme.themeColors

/**
 * Material like composable to use as app bar
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable fun TopAppBar(title: String, modifier: Modifier = Modifier,
						  elevation: Dp = AppBarDefaults.TopAppBarElevation, @DrawableRes navigationIconRes: Int =
								CoreRes.drawable.ic_arrow_back_24px,
						  @StringRes navigationIconDescriptionRes: Int = CoreRes.string.back, loading: Boolean = false,
						  backgroundColor: Color = themeColors.backgroundColor, onRetry: (() -> Unit)? = null,
						  actions: @Composable RowScope.() -> Unit = {}, onClickNavigation: () -> Unit) {

	// Providing null for the ripple configuration turns off ripple feedback for every IconButton
	// in the bar, including any in caller-supplied actions.
	CompositionLocalProvider(LocalRippleConfiguration provides null) {
		// The status bar insets become content padding, so the bar's background reaches behind the
		// status bar while its content starts below it.
		MaterialTopAppBar(modifier = modifier.fillMaxWidth(), backgroundColor = backgroundColor,
				contentColor = themeColors.textColor, elevation = elevation,
				contentPadding = WindowInsets.statusBars.asPaddingValues()) {
			// The outer Box lets the progress indicator overlay the row instead of adding height
			// below it.
			Box {
				Row(modifier = Modifier.padding(horizontal = 4.dp)) {
					// navigation slot keeps a fixed total width of 72dp including the row padding
					Box(modifier = Modifier.fillMaxHeight().width(72.dp - 4.dp), contentAlignment = Alignment.CenterStart) {
						CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
							IconButton(onClick = onClickNavigation) {
								Icon(
								    painterResource(navigationIconRes),
								    stringResource(navigationIconDescriptionRes),
								    tint = themeColors.textColor
								    )
							}
						}
					}
					// With weight(1f), the unweighted navigation slot and actions row are measured
					// first, and the title box gets only the width that remains.
					Box(modifier = Modifier.fillMaxHeight().weight(1f), contentAlignment = Alignment.CenterStart) {
						// The h2 style supplies font and size, but the explicit color passed to
						// Text overrides any color the style carries.
						ProvideTextStyle(value = MaterialTheme.typography.h2) {
							CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
								Text(text = title, color = themeColors.textColor)
							}
						}
					}
					Row(
					   modifier = Modifier.fillMaxHeight(),
					   horizontalArrangement = Arrangement.End,
					   verticalAlignment = Alignment.CenterVertically
					   ) {
						// A retry action comes first when the caller offers one.
						onRetry?.let {
							IconButton(onClick = it) {
								// The refresh icon has no content description, so accessibility
								// services get no label for this button.
								Icon(Icons.Filled.Refresh, contentDescription = null, tint = themeColors.textColor)
							}
						}
						// Caller actions run in this Row's scope, so they follow the retry button,
						// end-aligned and vertically centred.
						actions.invoke(this)
					}
				}
				// Composed after the row and aligned to the Box's bottom, the indicator is drawn
				// over the row's lower edge.
				if (loading) { LinearProgressIndicator(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)) }
			}
		}
	}
}
