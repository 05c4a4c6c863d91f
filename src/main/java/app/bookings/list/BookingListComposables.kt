/*
 * Supplies the item content for a Compose lazy booking list as lambdas held in fixed properties of
 * one object, so callers pass the same lambda instances on every recomposition. Each lambda
 * forwards to a private composable that draws one kind of row: a ride or series entry, a bottom
 * inset, an 8 dp gap, a pinned caption or a footer image.
 */
package app.bookings.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bookings.OnboardingStrings
import app.theme.getThemeColors
import app.brand.GoogleBrand
import ui.list.ListCaption

object BookingListComposables {

    internal val rideListItemContent: @Composable LazyItemScope.() -> Unit = {
        rideListItem()
    }

    internal val dividerContent: @Composable LazyItemScope.() -> Unit = {
        dividerItem()
    }

    internal val spacerContent: @Composable LazyItemScope.() -> Unit = {
        spacerItem()
    }

    /**
     * Receives the item index from the caller and passes it on to stickyHeaderItem.
     */
    internal val stickyHeaderContent: @Composable LazyItemScope.(Int) -> Unit = {
        stickyHeaderItem(it)
    }

    /**
     * Not an extension on LazyItemScope, so this content can also be placed outside a lazy item.
     */
    internal val footerContent: @Composable () -> Unit = {
        footerText()
    }

    internal val seriesContent: @Composable LazyItemScope.() -> Unit = {
        seriesListItem()
    }

    @Composable
    private fun LazyItemScope.rideListItem() {
        BookingListItemContent()
    }

    @Composable
    private fun LazyItemScope.seriesListItem() {
        BookingListItemContent()
    }

    // Bottom spacer that keeps the list clear of the navigation bar
    @Composable
    private fun dividerItem() {
        Spacer(modifier = Modifier.navigationBarsPadding())
    }

    @Composable
    private fun spacerItem() {
        Spacer(modifier = Modifier.height(8.dp))
    }

    @Composable
    private fun stickyHeaderItem(index: Int) {
        ListCaption(
            text = stringResource(OnboardingStrings.stickyHeaderTitle),
            modifier = Modifier
                .background(color = getThemeColors().surface)
                .fillMaxWidth(),
        )
    }

    @Composable
    private fun footerText() {
        Image(
            painter = painterResource(GoogleBrand.no_vehicles_available),
            contentDescription = stringResource(OnboardingStrings.imageDescription),
        )
    }

}
