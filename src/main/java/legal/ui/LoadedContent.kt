/*
 * Shows the legal links as full-width clickable rows, one for terms of service and one for the
 * privacy policy. Each row appears only when its URL in LegalState is non-null, so a state with
 * neither URL renders an empty column. Tapping a row logs its analytics event and then opens the
 * URL through extensions.openUrl with the context read in composition.
 */
package legal.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.outlined.Description
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import analytics.events.LegalPrivacyCtaTap
import analytics.events.LegalTosCtaTap
import legal.LegalResourceIds
import legal.LegalState
import tracking.logEvent
import ui.list.ListItemWithIcon

@Composable
public fun LoadedContent(state: LegalState, modifier: Modifier = Modifier) {
    // Read here during composition because the click lambdas below are not composable and cannot
    // read LocalContext themselves.
    val context = LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null termsOfServiceUrl drops the row entirely; the non-null url is captured by the
        // click lambda.
        state.termsOfServiceUrl?.let { url: String ->
            TermsOfServicesItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { openTermsLink(context = context, url = url) }
            )
        }
        state.privacyPolicyUrl?.let { url: String ->
            PrivacyPolicyItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { openPrivacyLink(context = context, url = url) }
            )
        }
    }
}

@Composable
private fun PrivacyPolicyItem(modifier: Modifier = Modifier) {
    ListItemWithIcon(
        modifier = modifier,
        headline = { Text(text = stringResource(LegalResourceIds.privacyPolicy)) },
        leadingIcon = Icons.Filled.Lock
    )
}

@Composable
private fun TermsOfServicesItem(modifier: Modifier = Modifier) {
    ListItemWithIcon(
        modifier = modifier,
        headline = { Text(text = stringResource(LegalResourceIds.termsOfService)) },
        leadingIcon = Icons.Outlined.Description
    )
}

/**
 * Logging comes before opening, so the tap is recorded even if openUrl throws.
 */
private fun openTermsLink(context: Context, url: String) {
    logEvent(LegalTosCtaTap.INSTANCE)
    extensions.openUrl(context, url)
}

/**
 * Same order as openTermsLink, with the privacy event.
 */
private fun openPrivacyLink(context: Context, url: String) {
    logEvent(LegalPrivacyCtaTap.INSTANCE)
    extensions.openUrl(context, url)
}
