/*
 * Builds the ride status screen as a bottom sheet scaffold: the map and its buttons fill the body,
 * and the sheet shows either a loading state or the ride details. The ready sheet writes the
 * measured heights of its unlock banner, hops and footer into three int states owned by the root
 * composable. The scaffold adds the banner and footer heights to its peek height. The map padding,
 * the button offset and the footer offset each combine the hops height with the sheet's collapse
 * fraction, so all three move together while the sheet is dragged. Errors arrive on an Rx
 * observable and are shown one at a time as indefinite snackbars.
 */
package ride.status.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import com.dormeria.lib.vehicleposition.observer.VehiclePosition
import io.reactivex.rxjava3.core.Observable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.rx3.collect
import app.map.MapTrack
import app.map.MapUpdate
import app.map.MarkerInfo
import app.resources.R
import app.ride.view.RideStatusEvent
import app.text.TextRef
import app.text.compose.resolve
import app.model.ContentItem
import app.di5.RideUnlockState
import app.di5.DetailsMode
import app.theme.AppTheme
import app.theme.iokiColors
import app.itinerary.Hop
import app.itinerary.ItineraryHops

/**
 * Root composable for the Ride Status screen.
 *
 * Shows the map as the content of a bottom sheet scaffold and the ride details
 * (or a loading state while [loadingText] is set) in the bottom sheet.
 * Errors are displayed with a snackbar.
 *
 * All user interactions are dispatched as [RideStatusEvent].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RideStatusContent(
    loadingText: TextRef?,
    headerText: TextRef,
    footerContent: DetailsMode,
    itineraryHops: ImmutableList<Hop>,
    highlightContent: ContentItem,
    drawCurrentPosition: Boolean,
    showNavMenu: Boolean,
    showBack: Boolean,
    showShare: Boolean,
    showEditPassengers: Boolean,
    markersInfo: ImmutableList<MarkerInfo>,
    tracks: ImmutableList<MapTrack>,
    unlockState: RideUnlockState?,
    actionMapUpdate: Observable<MapUpdate>,
    currentLocation: LatLng?,
    vehiclePosition: Pair<VehiclePosition, Boolean>?,
    errors: Observable<TextRef>,
    modifier: Modifier = Modifier,
    onClick: (RideStatusEvent) -> Unit,
) {
    // Used for the sheet's corner radius, for the amount cut from the body's bottom padding, and
    // converted to pixels as the fixed part of the map padding.
    val spacing = 16.dp

    // Hops height in pixels. It starts at 0 and is written only while the ready content is
    // composed, so during loading the map padding is just the spacing.
    val hopsHeight = remember { mutableIntStateOf(0) }

    // Written by the ready content from the banner's measured size, or set back to 0 when there is
    // no unlock state.
    val unlockBannerHeight = remember { mutableIntStateOf(0) }

    val footerHeight = remember { mutableIntStateOf(0) }

    // Also passed as the header's fixed height, so this fixed part of the peek covers exactly the
    // header.
    val bottomSheetPeek = 80.dp

    // Starting expanded makes the collapse fraction start at 0, so the map first gets the full
    // hops height plus spacing as padding.
    val bottomSheetState = rememberBottomSheetState(initialValue = BottomSheetValue.Expanded)

    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = bottomSheetState)

    val snackbarHostState = remember { SnackbarHostState() }

    AppTheme {
        // Read inside AppTheme so the color comes from the theme this composable applies.
        val backgroundColor = iokiColors.background
        val density = LocalDensity.current

        BottomSheetScaffold(
            sheetContent = {
                if (loadingText != null) {
                    RideStatusLoadingContent(loadingText)
                } else {
                    RideStatusReadyContent(
                        scaffoldState = bottomSheetScaffoldState,
                        headerHeight = bottomSheetPeek,
                        headerText = headerText,
                        highlightContent = highlightContent,
                        unlockState = unlockState,
                        itineraryHops = itineraryHops,
                        footerContent = footerContent,
                        hopsHeight = hopsHeight,
                        unlockBannerHeight = unlockBannerHeight,
                        footerHeight = footerHeight,
                        onClick = onClick,
                    )
                }
            },
            modifier = Modifier.systemBarsPadding(),
            scaffoldState = bottomSheetScaffoldState,
            snackbarHost = { SnackbarHost(snackbarHostState) },
            sheetShape = RoundedCornerShape(topStart = spacing, topEnd = spacing),
            sheetElevation = 20.dp,
            // The collapsed sheet still shows the header, the unlock banner and the footer
            sheetPeekHeight = bottomSheetPeek + with(density) {
                // Pixel heights are converted with the current density; at density 2, a 120 px
                // banner and a 200 px footer add 60 dp and 100 dp, giving a peek of 240 dp.
                unlockBannerHeight.intValue.toDp() + footerHeight.intValue.toDp()
            },
            backgroundColor = backgroundColor,
            content = { innerPadding ->
                Box(
                    modifier = modifier
                        .padding(innerPadding.updateBottomPaddingWith(spacing))
                        .fillMaxSize(),
                ) {
                    // Recomputed as the sheet moves; with hops of 400 px, a fraction of 0.5 and 16
                    // dp spacing at density 2 (32 px), the padding is 400 × 0.5 + 32 = 232 px.
                    val mapPadding = calculateMapPadding(
                        hopsHeight.intValue,
                        bottomSheetScaffoldState.bottomSheetState.getProgressFraction(),
                        with(LocalDensity.current) { spacing.toPx() },
                    )
                    RideStatusMapContent(
                        markersInfo,
                        tracks.toImmutableList(),
                        actionMapUpdate,
                        currentLocation,
                        vehiclePosition,
                        mapPadding,
                        onClick = onClick,
                    )
                    // The negated padding is passed as a pixel offset, so the buttons rise by the
                    // same amount the map is padded, 232 px in the example above.
                    RideStatusMapButtons(
                        drawCurrentPosition,
                        showNavMenu,
                        showBack,
                        showShare,
                        showEditPassengers,
                        -mapPadding.toInt(),
                        onClick = onClick,
                    )
                }
            },
        )
    }

    // Captured during composition because the coroutine below cannot read composition locals
    // itself.
    val context = LocalContext.current

    // Here we handle errors that occur and display them with a snackbar
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the observable is collected once while this composable stays in
        // composition. Each showSnackbar call suspends until the snackbar is dismissed or its
        // action is pressed, and the Indefinite duration means it never times out by itself.
        errors.collect { error ->
            snackbarHostState.showSnackbar(
                message = error.resolve(context),
                actionLabel = context.getString(R.string.snackbar_action),
                duration = SnackbarDuration.Indefinite,
            )
        }
    }
}

/**
 * Loading state of the bottom sheet: a progress bar above the given text.
 */
@Composable
private fun RideStatusLoadingContent(text: TextRef) {
    // The minimum height keeps the loading sheet at a usable size even though it holds only a bar
    // and one line of text.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.surface)
            .heightIn(min = 300.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = iokiColors.primary,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(text = text.resolve())
        },
    )
}

/**
 * Ready state of the bottom sheet with loaded ride data:
 * - Header with the highlighted content
 * - Unlock banner, if there is an unlock state
 * - Itinerary hops
 * - Footer, shifted up while the sheet collapses
 *
 * The measured heights are written to the given states.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ColumnScope.RideStatusReadyContent(
    scaffoldState: BottomSheetScaffoldState,
    headerHeight: Dp,
    headerText: TextRef,
    highlightContent: ContentItem,
    unlockState: RideUnlockState?,
    itineraryHops: ImmutableList<Hop>,
    footerContent: DetailsMode,
    hopsHeight: MutableIntState,
    unlockBannerHeight: MutableIntState,
    footerHeight: MutableIntState,
    onClick: (RideStatusEvent) -> Unit,
) {
    // The header gets exactly the peek's fixed height, so it stays fully visible when the sheet is
    // collapsed.
    RideStatusHeaderContent(headerText, highlightContent, Modifier.height(headerHeight))

    if (unlockState != null) {
        // Its measured height feeds the scaffold's peek height, so the banner stays visible in the
        // collapsed sheet.
        RideStatusUnlockDoorHeaderContent(
            unlockState,
            Modifier.onSizeChanged { unlockBannerHeight.intValue = it.height },
            { onClick(RideStatusEvent.UnlockBannerClicked) },
        )
    } else {
        // onSizeChanged stops firing once the banner leaves composition, so without this reset the
        // peek would keep the old banner height. The effect runs each time this branch enters
        // composition.
        LaunchedEffect(Unit) { unlockBannerHeight.intValue = 0 }
    }

    // onSizeChanged sits before the padding in the chain, so the reported height includes the 8 dp
    // vertical padding on each side.
    ItineraryHops(
        itineraryHops.toImmutableList(),
        { onClick(RideStatusEvent.HopTextClicked(it)) },
        Modifier
            .onSizeChanged { hopsHeight.intValue = it.height }
            .background(iokiColors.background)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        { onClick(RideStatusEvent.HopsClicked) },
    )

    // Its measured height is added to the peek height, and its offset depends on the hops height
    // and the collapse fraction.
    RideStatusFooterContent(
        footerContent,
        Modifier
            // Moves the footer over the hops while the sheet collapses
            .offset {
                // Applied in the placement phase, so dragging moves the footer without
                // recomposing. With 400 px hops at a fraction of 0.25 the footer rises 100 px, and
                // at 1 it sits where the hops began. The offset does not change the size reported
                // by onSizeChanged.
                IntOffset(0, -(hopsHeight.intValue * scaffoldState.bottomSheetState.getProgressFraction()).toInt())
            }
            .onSizeChanged { footerHeight.intValue = it.height },
        onClick,
    )
}

/**
 * Bottom padding of the map in pixels: the part of the hops not covered by the
 * collapsing sheet plus the spacing.
 */
private fun calculateMapPadding(hopsHeight: Int, progress: Float, spacing: Float) =
    hopsHeight * (1 - progress) + spacing

/**
 * Progress towards the collapsed state: 0 when expanded, 1 when collapsed.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun BottomSheetState.getProgressFraction(): Float {
    // currentValue is the settled state, and progress(from, to) measures how far the sheet has
    // moved from it toward the other state. Both branches map the result to 0 for expanded and 1
    // for collapsed; a collapsed sheet dragged 30% toward expanded gives 1 − 0.3 = 0.7.
    return when (currentValue) {
        BottomSheetValue.Expanded -> {
            progress(currentValue, BottomSheetValue.Collapsed)
        }

        BottomSheetValue.Collapsed -> {
            1 - progress(currentValue, BottomSheetValue.Expanded)
        }
    }
}

/**
 * Returns a copy of these padding values with the bottom reduced by height, so the body reaches
 * that much further down. It is composable because it reads the layout direction.
 */
@Composable
private fun PaddingValues.updateBottomPaddingWith(height: Dp): PaddingValues {
    // The layout direction is needed to resolve the start and end padding correctly in
    // right-to-left layouts.
    val layoutDirection = LocalLayoutDirection.current

    return PaddingValues(
        start = calculateStartPadding(layoutDirection),
        top = calculateTopPadding(),
        end = calculateEndPadding(layoutDirection),
        bottom = calculateBottomPadding() - height,
    )
}
