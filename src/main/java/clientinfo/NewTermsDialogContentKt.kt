/*
 * Renders the dialog asking the user to accept new terms: a title and message, links to the terms,
 * privacy and imprint pages, and a stop-trial button. Every user action becomes a ClickEvent
 * passed to the single onClick callback. While the state is Loading, the links shimmer and get no
 * click handler. Once it is Loaded, each link logs its own analytics event and then emits OpenLink
 * with the matching URL from the state. Errors from the flow appear as toasts while the composable
 * stays in composition.
 */
package clientinfo

import analytics.events.DialogNewTosImprintCtaTap
import analytics.events.DialogNewTosPrivacyCtaTap
import analytics.events.DialogNewTosTosCtaTap
import android.widget.Toast
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dormeria.lib.compose.modifiers.loadingShimmer
import compliance.R as LibComplianceR
import app.ui.composables.Link
import app.ui.composables.TextButtonInDialog
import kotlinx.coroutines.flow.Flow
import app.text.TextRef
import clientinfo.NewTermsViewState as Result
import app.theme.iokiColors
import tracking.logEvent

@Composable
public fun NewTermsDialogContent(state: Result, errors: Flow<TextRef>, onClick: Function1<ClickEvent, Unit>) {
    Column(modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp)) {
        Text(
            text = stringResource(LibComplianceR.string.new_terms_title),
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(LibComplianceR.string.new_terms_message),
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(Modifier.height(24.dp))
        // The lambda's it is the state Crossfade is drawing, which can lag behind state during the
        // transition, so the links read it rather than state.
        Crossfade(targetState = state) {
            Column {
                // The outer braces are the when branch and the inner ones build the handler, so
                // Link gets a lambda only for Loaded and null for Loading.
                Link(
	text = stringResource(LibComplianceR.string.tos_link_button_ios), 
	modifier = Modifier.loadingShimmer(iokiColors.placeholder) { isFirstLinkEnabled(it) }, 
	onClick = when (it) {
    is Result.Loaded -> { { onFirstLinkClicked(onClick, it) } }
    Result.Loading -> null
})
                Spacer(Modifier.height(16.dp))
                Link(
	text = stringResource(LibComplianceR.string.privacy_link_button_ios), 
	modifier = Modifier.loadingShimmer(iokiColors.placeholder) { isSecondLinkEnabled(it) }, 
	onClick = when (it) {
    is Result.Loaded -> { { onSecondLinkClicked(onClick, it) } }
    Result.Loading -> null
})
                Spacer(Modifier.height(16.dp))
                Link(
	text = stringResource(LibComplianceR.string.imprint_link_button_ios), 
	modifier = Modifier.loadingShimmer(iokiColors.placeholder) { isThirdLinkEnabled(it) }, 
	onClick = when (it) {
    is Result.Loaded -> { { onThirdLinkClicked(onClick, it) } }
    Result.Loading -> null
})
            }
        }
        Spacer(Modifier.height(24.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButtonInDialog(
	text = stringResource(LibComplianceR.string.stop_trial_button_ios), 
	onClick = { 
    onBackClicked(onClick) 
})
        }
        // The context is captured during composition so the effect below can resolve each TextRef
        // and show the toast with it.
        val context = LocalContext.current
        // Every error emitted while the dialog is shown is reported as a long toast
        LaunchedEffect(Unit) {
            // Keyed on Unit, collection starts once and stops only when the dialog leaves
            // composition; a different errors flow passed on recomposition is not collected.
            errors.collect { error ->
                Toast.makeText(context, error.resolve(context), Toast.LENGTH_LONG).show()
            }
        }
    }
}
/**
 * Shimmer predicate, true only for Loading, so the placeholder shows until the URLs arrive; the
 * second and third links use the same check.
 */
private fun isFirstLinkEnabled(result: Result): Boolean {
    return result is Result.Loading
}
/**
 * The tap is logged before the callback runs, so the event is recorded even if the caller's
 * handler throws.
 */
private fun onFirstLinkClicked(onClick: Function1<ClickEvent, Unit>, result: Result.Loaded) {
    logEvent(
        event = DialogNewTosTosCtaTap
    )
    onClick(ClickEvent.OpenLink(result.tosUrl))
}
private fun isSecondLinkEnabled(result: Result): Boolean {
    return result is Result.Loading
}
private fun onSecondLinkClicked(onClick: Function1<ClickEvent, Unit>, result: Result.Loaded) {
    logEvent(
        event = DialogNewTosPrivacyCtaTap
    )
    onClick(ClickEvent.OpenLink(result.privacyUrl))
}
private fun isThirdLinkEnabled(result: Result): Boolean {
    return result is Result.Loading
}
private fun onThirdLinkClicked(onClick: Function1<ClickEvent, Unit>, result: Result.Loaded) {
    logEvent(
        event = DialogNewTosImprintCtaTap
    )
    onClick(ClickEvent.OpenLink(result.imprintUrl))
}
/**
 * Back carries no payload; the caller decides what stopping the trial does.
 */
private fun onBackClicked(onClick: Function1<ClickEvent, Unit>) {
    onClick(ClickEvent.Back)
}
