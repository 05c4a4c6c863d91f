/*
 * Renders the marketing settings screen from a MarketingSettingsState and turns user taps into
 * MarketingSettingsEvent values sent through a single callback. While the state is Init the column
 * stays empty. Once it is Ready, the screen draws one switch per channel and can also show a link
 * to the phone settings. Errors arriving on a separate flow are shown as indefinite snackbars, and
 * after each one ends the screen asks for a Retry if it is still in Init. Channel and link taps
 * are ignored while the Ready state reports loading.
 */
package marketing.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.contract.collectWith
import app.icons.AppIcons
import app.marketing.settings.MarketingChannel
import app.marketing.settings.MarketingSettingsState
import app.marketing.settings.MarketingStrings
import app.notifications2.NotificationTarget
import app.resources.AppResourceIds
import app.text.TextRef
import app.text.compose.resolve
import app.theme.linkTextStyle
import app.theme.themeColors
import app.ui.composables.NamedSwitch
import kotlinx.coroutines.flow.Flow

@Composable
internal fun MarketingSettingsContent(
    state: MarketingSettingsState,
    snackbarHostState: SnackbarHostState,
    onClick: (MarketingSettingsEvent) -> Unit,
    errors: Flow<TextRef>
) {
    // Keyed on state and onClick, so the lambda is rebuilt whenever either changes and always
    // checks the state it was built with.
    val onSettingsClick: () -> Unit = remember(state, onClick) { { handleStateClick(state, onClick) } }
    // The effect below starts only once, so it reads the lambda through this holder to act on the
    // latest state rather than the one captured at first composition.
    val currentOnSettingsClick by rememberUpdatedState(onSettingsClick)

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        when (state) {
            is MarketingSettingsState.Init -> {
            }
            is MarketingSettingsState.Ready -> {
                MarketingChannelSwitches(state, onEvent = onClick)
            }
        }
    }

    val snackbarContext = LocalContext.current

    // Keyed on Unit, so error handling starts when the content enters composition and is not
    // restarted when the state changes.
    LaunchedEffect(Unit) {
        collectWith(errors) {
            val message = it.resolve(snackbarContext)
            val label = snackbarContext.getString(AppResourceIds.errorAction)
            // showSnackbar suspends until the snackbar is dismissed or its action is tapped. With
            // Indefinite duration it never times out, so this block does not go on until the user
            // responds.
            snackbarHostState.showSnackbar(
                message = message,
                actionLabel = label,
                duration = SnackbarDuration.Indefinite
            )
            // Runs whatever the snackbar result was, so both dismissing it and tapping the action
            // lead here. handleStateClick then sends Retry only when the current state is Init.
            currentOnSettingsClick()
        }
    }
}

private fun handleStateClick(
    state: MarketingSettingsState,
    onEvent: (MarketingSettingsEvent) -> Unit
) {
    when (state) {
        is MarketingSettingsState.Init -> onEvent(MarketingSettingsEvent.Retry)
        is MarketingSettingsState.Ready -> Unit
    }
}

@Composable
private fun MarketingChannelSwitches(
    state: MarketingSettingsState.Ready,
    onEvent: (MarketingSettingsEvent) -> Unit
) {
    // A plain local variable that starts as the saved false on every composition and is then
    // overwritten by the loop, so it is not state that triggers recomposition.
    var pushFlow = rememberSaveable { isPushDefaultFalse() }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        state.marketingChannels.forEach { marketingChannel ->
            if (marketingChannel.type == NotificationTarget.PUSH) {
                // If several channels are PUSH, the last one decides; with no PUSH channel the
                // value stays false and the link is hidden.
                pushFlow = marketingChannel.isEnabled
            }

            val title = marketingChannel.title.resolve()
            val channelEnabled = marketingChannel.isEnabled
            // checked always mirrors channel.isEnabled and the new value from the switch is
            // discarded, so the switch only moves once a new state arrives.
            NamedSwitch(
                title = title,
                checked = channelEnabled,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                onCheckedChange = { onChannelChanged(state, onEvent, marketingChannel) }
            )
        }

        // The link to the phone settings is only shown while the push channel is enabled
        if (state.displayLinkToPhoneSettings && pushFlow) {
            Spacer(modifier = Modifier.height(16.dp))
            PhoneSettingsLink(
                icon = painterResource(id = AppIcons.phoneSettings),
                colorFilter = ColorFilter.tint(Color.Black),
                color = themeColors.textSecondary,
                textStyle = linkTextStyle,
                onClick = { onOpenSettingsClick(state, onEvent) }
            )
        }
    }
}

private fun onChannelChanged(
    state: MarketingSettingsState.Ready,
    onEvent: (MarketingSettingsEvent) -> Unit,
    channel: MarketingChannel
) {
    // Taps made while loading are dropped, not queued, and the event carries the channel as it was
    // before the tap.
    if (!state.loading) {
        onEvent(MarketingSettingsEvent.ChannelChanged(channel))
    }
}

private fun onOpenSettingsClick(
    state: MarketingSettingsState.Ready,
    onEvent: (MarketingSettingsEvent) -> Unit
) {
    // Uses the same loading guard as the channel switches, so the link does nothing while a change
    // is in progress.
    if (!state.loading) onEvent(
        MarketingSettingsEvent.OpenPhoneSettings
    )
}

private fun isPushDefaultFalse(): Boolean = false

@Composable
private fun PhoneSettingsLink(
    icon: Painter,
    colorFilter: ColorFilter?,
    color: Color,
    textStyle: TextStyle,
    onClick: () -> Unit
) {
    val phoneSettingsLabel: String = stringResource(id = MarketingStrings.phoneSettingsHint)
    val phoneSettingText: String = stringResource(id = MarketingStrings.phoneSettingsLink)
    val secondaryColor = themeColors.accent
    // Joins the hint and the link text with a space and ends with a period. Only the link part is
    // drawn in the accent colour; the rest uses the color argument.
    val linkLabel = buildAnnotatedString {
        append(phoneSettingsLabel + " ")
        withStyle(style = SpanStyle(color = secondaryColor)) {
            append(phoneSettingText)
        }
        append(".")
    }
    // clickable comes before padding, so the full row width, including its horizontal padding,
    // responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onClick() })
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = colorFilter,
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = linkLabel,
            modifier = Modifier
                .fillMaxWidth(0.8F),
            color = color,
            style = textStyle,
        )
    }
}
