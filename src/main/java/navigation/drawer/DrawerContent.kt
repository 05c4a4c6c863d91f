/*
 * Renders the navigation drawer body from a DrawerContentState and reports every user tap to the
 * caller as a DrawerAction through one onClicked callback. DrawerContent switches on the state,
 * and ReadyContent stacks the user name, an optional product selector, the scrollable menu, the
 * log-out row and the footer in a single column. The menu rows can join a reveal flow through the
 * shared RevealState, and OverlayContent draws the coachmark shown for a reveal key. pickLabel
 * picks the theme-matching logo URL that the footer image loads.
 */
package navigation.drawer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import api.flags.ProductLogo
import api.flags.darkLogoUrl
import api.flags.lightLogoUrl
import app.coachmark.CalriVikOverlay
import app.coachmark.style.CoachmarkDefaults
import app.resources.R as CommonR
import app.reveal.Aligner
import app.reveal.OverlayAnchor
import app.reveal.RevealState
import app.reveal.rebound
import app.reveal.anchor
import app.text.TextRef
import app.text.compose.resolve
import app.theme.AppTheme
import app.ui.composables.Link
import coil.compose.AsyncImage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import navigation.drawer.DrawerContentState.ContentReady
import navigation.drawer.DrawerContentState.ContentReady.DrawerMenuItem

/**
 * Entry point for the drawer: the Loading state draws nothing at all, and only ContentReady
 * produces the full layout, so the drawer stays blank until content is available.
 */
@Composable
internal fun DrawerContent(
    state: DrawerContentState,
    revealState: RevealState,
    version: TextRef,
    onClicked: (DrawerAction) -> Unit
) {
    // The when is exhaustive over the two handled state types, so adding a new state subtype means
    // adding a branch here.
    when (state) {
        is DrawerContentState.Loading -> {}
        is ContentReady -> ReadyContent(state, revealState, version, onClicked)
    }
}

/**
 * Lays out the ready drawer top to bottom. The menu list takes all leftover height, which keeps
 * the log-out row and the footer pinned to the bottom of the drawer.
 */
@Composable
private fun ReadyContent(
    state: ContentReady,
    revealState: RevealState,
    version: TextRef,
    onClicked: (DrawerAction) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.drawerBackground)
    ) {
        drawUserName(state.firstName, state.lastName)
        // The product selector and its divider appear together and only when
        // isProductSelectionVisible is true; the same flag also controls the logo in the footer.
        if (state.isProductSelectionVisible) {
            ProductSelectionButton(
                productName = state.selectedProductName,
                logo = state.productLogo,
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onClicked(DrawerAction.ProductSelected)
                }
            )
            Divider()
        }
        // The weight(1f) modifier lets the LazyColumn fill the space between the header and the
        // bottom rows and scroll inside it instead of pushing them off screen.
        drawItems(
            items = state.items.toImmutableList(),
            revealState = revealState,
            modifier = Modifier.weight(1f),
            onClicked = onClicked
        )
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            color = AppTheme.colors.divider,
            thickness = 1.dp
        )
        // Log-out and footer come after the weighted list, so they always sit at the bottom of the
        // drawer.
        drawLogOut(onClicked = onClicked)
        // Named arguments route state.environment into footerText, which is shown as text, and
        // state.imprintUrl into environment, which is the value the imprint link sends in
        // ImprintClicked.
        drawFooter(
            logo = state.productLogo,
            showSelection = state.isProductSelectionVisible,
            footerText = state.environment,
            environment = state.imprintUrl,
            version = version,
            onClicked = onClicked
        )
    }
}

/**
 * Shows the first and last name on separate lines, with an 8dp gap, and letter spacing set to
 * zero.
 */
@Composable
private fun drawUserName(
    firstName: TextRef,
    lastName: TextRef,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(
            text = firstName.resolve(),
            style = MaterialTheme.typography.h6.copy(letterSpacing = 0.0.sp)
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = lastName.resolve(),
            style = MaterialTheme.typography.h6.copy(letterSpacing = 0.0.sp)
        )
    }
}

/**
 * A single 48dp tappable row that emits LogOutClicked and nothing else.
 */
@Composable
private fun drawLogOut(
    modifier: Modifier = Modifier,
    onClicked: (DrawerAction) -> Unit
) {
    // Because clickable is applied before padding, the touch target covers the whole 48dp row,
    // horizontal padding included.
    Row(
        modifier = modifier
            .clickable(role = Role.Button, onClick = { onClicked(DrawerAction.LogOutClicked) })
            .height(48.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description is null, so the icon is treated as decorative and the text label
        // carries the meaning.
        Icon(
            painter = painterResource(R.drawable.ic_log_out),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.colors.textPrimary
        )
        Text(
            text = stringResource(R.string.log_out),
            modifier = Modifier.padding(start = 32.dp, top = 1.5.dp),
            color = AppTheme.colors.textPrimary,
            style = MaterialTheme.typography.body1.copy(letterSpacing = 0.0.sp, lineHeight = 19.2.sp)
        )
    }
}

/**
 * Footer row: an optional logo, the version text, the footer text, then the imprint link pushed to
 * the far end.
 */
@Composable
private fun drawFooter(
    logo: ProductLogo?,
    showSelection: Boolean,
    environment: String,
    footerText: TextRef,
    version: TextRef,
    modifier: Modifier = Modifier,
    onClicked: (DrawerAction) -> Unit
) = Row(
    modifier = modifier
        .height(48.dp)
        .padding(horizontal = 16.dp)
        .fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically
) {
    // The logo and its 32dp spacer appear only when product selection is visible; otherwise the
    // version text starts right at the padding.
    if (showSelection) {
        // The URL comes from pickLabel for the current system theme. If logo is null the model is
        // null, and while loading or on error the placeholder drawable is shown.
        AsyncImage(
            model = pickLabel(logo, isDarkMode = isSystemInDarkTheme()),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            placeholder = painterResource(R.drawable.product_logo_placeholder),
            error = painterResource(R.drawable.product_logo_placeholder),
            alignment = Alignment.CenterStart
        )
        Spacer(modifier = Modifier.width(32.dp))
    }
    Text(
        text = version.resolve(),
        modifier = Modifier.padding(top = 1.5.dp),
        color = AppTheme.colors.textSecondary,
        style = MaterialTheme.typography.caption.copy(
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.0.sp,
            lineHeight = 14.4.sp
        )
    )
    Text(
        text = footerText.resolve(),
        modifier = Modifier.padding(start = 8.dp, top = 1.5.dp),
        color = AppTheme.colors.textSecondary,
        style = MaterialTheme.typography.caption.copy(
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.0.sp,
            lineHeight = 14.4.sp
        )
    )
    // The weighted spacer takes up all remaining width, so the imprint link is right-aligned
    // however long the version and footer texts are.
    Spacer(modifier = Modifier.weight(1f))
    // Tapping the link emits ImprintClicked with the environment parameter, which ReadyContent
    // fills from state.imprintUrl.
    Link(
        text = stringResource(CommonR.string.imprint),
        modifier = Modifier.padding(top = 1.5.dp),
        textStyle = MaterialTheme.typography.caption.copy(
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.0.sp,
            lineHeight = 14.4.sp
        ),
        color = AppTheme.colors.textSecondary,
        onClick = {
            onClicked(DrawerAction.ImprintClicked(environment))
        })
}

/**
 * Draws one row per menu item. Each tap is turned into ItemClicked carrying that item's
 * destination and analytics event.
 */
@Composable
private fun drawItems(
    items: ImmutableList<DrawerMenuItem>,
    revealState: RevealState,
    modifier: Modifier = Modifier,
    onClicked: (DrawerAction) -> Unit
) {
    LazyColumn(modifier = modifier) {
        // Items without a revealKey fall back to a plain Modifier. Items with one get rebound(key,
        // revealState), so several rows can share the same RevealState.
        items(items) { item ->
            // Only items with a reveal key take part in the reveal
            val itemModifier = item.revealKey?.let { Modifier.rebound(it, revealState) } ?: Modifier
            DrawerItemRow(
                text = item.text,
                icon = item.icon,
                showNotificationDot = item.showNotificationDot,
                modifier = itemModifier,
                style = MaterialTheme.typography.body1.copy(letterSpacing = 0.0.sp, lineHeight = 19.2.sp),
                onClicked = { onClicked(DrawerAction.ItemClicked(item.destination, item.analyticsEvent)) }
            )
        }
    }
}

/**
 * Draws the coachmark for the active reveal key inside an Aligner scope. The overlay is anchored
 * with OverlayAnchor and forwards its button tap to onButtonClicked.
 */
@Composable
fun Aligner.OverlayContent(
    key: Any,
    onButtonClicked: () -> Unit
) {
    // Only CalriVik has an overlay here; any other key draws nothing.
    when (key) {
        // Title and message come from string resources, with 16dp horizontal padding and coachmark
        // insets of 32dp and 24dp.
        OverlayKey.CalriVik -> CalriVikOverlay(
            modifier = Modifier
                .anchor(OverlayAnchor)
                .padding(horizontal = 16.dp),
            title = TextRef.ofResource(R.string.ticket_shop_overlay_title),
            message = TextRef.ofResource(R.string.ticket_shop_overlay_message),
            insets = CoachmarkDefaults.insets(32.dp, 24.dp),
            onButtonClicked = onButtonClicked
        )
    }
}

/**
 * Returns a new persistent list holding only DrawerRevealKey.Menu.
 */
fun defaultItems(): PersistentList<DrawerRevealKey> = persistentListOf(DrawerRevealKey.Menu)

/**
 * Picks the logo variant that matches the current theme.
 */
fun pickLabel(logo: ProductLogo?, isDarkMode: Boolean): String? =
    if (isDarkMode) logo?.darkLogoUrl else logo?.lightLogoUrl
