/*
 * Builds the Compose dialog for adding a passenger. It has a title, a pager that steps through
 * passenger entries, optional first and last name fields, a scrollable list of options, and cancel
 * and confirm buttons. Everything shown comes from PassengerSelectionDialogState, and each user
 * interaction goes back as a PassengerSelectionAction through one onClick callback. Apart from the
 * pager's scroll position and the name fields' show/hide animation, the file holds no state of its
 * own. Arrow taps animate the pager and then report the page it settled on as a Select action. The
 * option list's maximum height is what remains after the fixed heights of title, selector and
 * buttons, so those heights must match the values assumed by calculateHeightOfLazyColumn.
 */
package passenger.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dormeria.emtftad.R
import app.ui.composables.labeledTextField
import app.ui.composables.TextButton
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import model.PassengerOption
import booking.PassengerType
import options.PassengerSelectionOptionsContent
import app.display.Passenger
import app.passenger2.PassengerOption as PassengerSelectionItem
import strings.R as StringsR
import app.text.TextRef
import app.text.compose.resolve
import app.theme.appColors
import app.theme.labelLarge
import app.theme.titleLarge

/**
 * Sample options used only by previewState. There are seven entries: six toggles and one count
 * (childseat), each paired with a drawable from the app's resources. Only the bike entry fills in
 * subtitle, description and link, so a preview shows both the plain and the detailed layouts.
 */
private val PASSENGER_OPTIONS = listOf(
    PassengerSelectionItem.Option(
        option = PassengerOption.Toggle(
            id = "bahncard",
            type = PassengerOption.Type.BAHNCARD,
            title = "BahnCard",
            subtitle = null,
            description = null,
            link = null,
            null
        ),
        icon = R.drawable.ic_favorite
    ),
    PassengerSelectionItem.Option(
        option = PassengerOption.Toggle(
            id = "bike",
            type = PassengerOption.Type.BICYCLE,
            title = "Bike",
            subtitle = "Special offer!",
            description = "If you carry a bike with that ride, you get a discount off the ride of 100%! \uD83D\uDE80",
            link = PassengerOption.Link("Terms & Conditions", "https://www.terms.example"),
            null
        ),
        icon = R.drawable.ic_call_decline
    ),
    PassengerSelectionItem.Option(
        option = PassengerOption.Toggle(
            id = "blue_badge",
            type = PassengerOption.Type.DISABLED_PASS,
            title = "Blue badge",
            subtitle = null,
            description = null,
            link = null,
            null
        ),
        icon = R.drawable.ic_help
    ),
    PassengerSelectionItem.Option(
        option = PassengerOption.Count(
            id = "childseat",
            type = PassengerOption.Type.CHILDSEAT,
            title = "Childseats",
            subtitle = null,
            description = null,
            link = null,
            null
        ),
        icon = R.drawable.ic_disabled_pass
    ),
    PassengerSelectionItem.Option(
        option = PassengerOption.Toggle(
            id = "public_transport_ticket",
            type = PassengerOption.Type.PUBLIC_TRANSPORT_TICKET,
            title = "Public transport ticket",
            subtitle = null,
            description = null,
            link = null,
            null
        ),
        icon = R.drawable.ic_favorite
    ),
    PassengerSelectionItem.Option(
        option = PassengerOption.Toggle(
            id = "walker",
            type = PassengerOption.Type.WALKER,
            title = "Walker",
            subtitle = null,
            description = null,
            link = null,
            null
        ),
        icon = R.drawable.ic_help
    ),
    PassengerSelectionItem.Option(
        option = PassengerOption.Toggle(
            id = "wheelchair",
            type = PassengerOption.Type.WHEELCHAIR,
            title = "Wheelchair",
            subtitle = null,
            description = null,
            link = null,
            null
        ),
        icon = R.drawable.ic_disabled_pass
    )
)

/**
 * Preview data: name fields are Available, so the animated name inputs are visible; passengerItems
 * is empty, so the pager starts with zero pages even though selectedPassengerIndex is 0 and
 * showArrows is true.
 */
private val previewState = PassengerSelectionDialogState(
    title = TextRef.ofString("Add passenger"),
    cancelButtonText = TextRef.ofString("Cancel"),
    addButtonText = TextRef.ofString("Confirm"),
    optionItems = PASSENGER_OPTIONS.toImmutableList(),
    passengerItems = emptyList<PassengerSelectionItem.Passenger>().toImmutableList(),
    nameInputFields = NameInputFields.Available(
        firstName = "John",
        lastName = "Doe"
    ),
    currentPassenger = Passenger(
        name = Passenger.Name("John", "Doe"),
        type = PassengerType(
            id = "123",
            category = PassengerType.Category.ADULT,
            name = "John",
            null
        ),
        options = emptyList()
    ),
    selectedPassengerIndex = 0,
    showArrows = true
)

/**
 * Renders the dialog from state and maps every UI event to an action. A back press or outside tap
 * and the Cancel button both send Dismiss, so callers handle both in one place.
 */
@Composable
internal fun PassengerSelectionDialogContent(
    state: PassengerSelectionDialogState,
    onClick: (PassengerSelectionAction) -> Unit
) {
    // Turning off usePlatformDefaultWidth lets the Surface below choose its own width (85% of the
    // available width) instead of the platform's dialog width.
    Dialog(
        onDismissRequest = { onClick(PassengerSelectionAction.Dismiss) },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Height is capped at 80% of the screen height in dp, for example 640dp on an 800dp-tall
        // screen. calculateHeightOfLazyColumn defaults to the same 0.8 factor, so the two must
        // change together.
        Surface(
            modifier = Modifier
                .fillMaxWidth(0.85f)
                .heightIn(max = LocalConfiguration.current.screenHeightDp.dp * 0.8f)
        ) {
            Column {
                Title(state.title.resolve())
                // pageCount is a lambda so the pager reads the current list size. selectedIndex
                // only sets the initial page, because rememberPagerState uses initialPage only
                // when the state is first created.
                PassengerSelector(
                    selectedIndex = state.selectedPassengerIndex,
                    pageCount = { state.passengerItems.size },
                    passengers = state.passengerItems.toImmutableList(),
                    showArrows = state.showArrows,
                    onClick = { index -> onClick(PassengerSelectionAction.Select(index)) }
                )
                // Caps the list at dialog height minus 48 + 56 + 48 dp. On an 800dp screen that is
                // 640 − 152 = 488dp, which keeps the buttons below on screen.
                LazyColumn(modifier = Modifier.heightIn(max = calculateHeightOfLazyColumn())) {
                    item {
                        // The 1dp minimum keeps the first list item from collapsing to zero height
                        // while the name fields are hidden or shrinking away.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 1.dp)
                        ) {
                            // Visibility follows the state's variant, so switching nameInputFields
                            // away from Available animates the fields out rather than removing
                            // them at once.
                            AnimatedNameInputFields(
                                visible = state.nameInputFields is NameInputFields.Available,
                                nameInputFields = state.nameInputFields,
                                onClick = onClick
                            )
                        }
                    }

                    item {
                        // Each option change is forwarded as OptionValue, carrying the option item
                        // and its new value; the state decides how to apply it.
                        PassengerSelectionOptionsContent(
                            options = state.optionItems.toImmutableList(),
                            onClick = { optionItem, value ->
                                onClick(PassengerSelectionAction.OptionValue(optionItem, value))
                            }
                        )
                    }
                }
                // Whether Confirm is enabled comes from state.isAddButtonEnabled(), so the rule
                // for a complete passenger lives in the state, not here.
                TextButtons(
                    addEnabled = state.isAddButtonEnabled(),
                    cancelText = state.cancelButtonText,
                    addText = state.addButtonText,
                    onCancel = { onClick(PassengerSelectionAction.Dismiss) },
                    onAdd = { onClick(PassengerSelectionAction.Confirm) }
                )
            }
        }
    }
}

@Composable
private fun AnimatedNameInputFields(
    visible: Boolean,
    nameInputFields: NameInputFields,
    onClick: (PassengerSelectionAction) -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically()
    ) {
        // During the exit animation the content is still composed with the new state, where
        // nameInputFields is no longer Available. The safe cast then yields null, and the fields
        // fall back to empty strings instead of throwing.
        val availableFields = nameInputFields as? NameInputFields.Available
        NameInputFields(
            firstName = availableFields?.firstName ?: "",
            lastName = availableFields?.lastName ?: "",
            onFirstNameChange = { firstName -> onClick(PassengerSelectionAction.FirstName(firstName)) },
            onLastNameChange = { lastName -> onClick(PassengerSelectionAction.LastName(lastName)) }
        )
    }
}

@Composable
private fun Title(text: String) {
    // The 48dp box height is the titleHeight that calculateHeightOfLazyColumn subtracts.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(start = 24.dp, top = 24.dp),
            style = titleLarge
        )
    }
}

@Composable
private fun PassengerSelector(
    selectedIndex: Int,
    pageCount: () -> Int,
    passengers: ImmutableList<PassengerSelectionItem.Passenger>,
    showArrows: Boolean,
    onClick: (Int) -> Unit
) {
    // The pager state is kept across recompositions. Later changes to selectedIndex do not move
    // it; only the arrow buttons do.
    val pagerState = rememberPagerState(initialPage = selectedIndex, pageCount = pageCount)
    // Scrolls run in a scope tied to this composition, so an animation still in progress is
    // cancelled when the selector leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showArrows) {
            // The left arrow wraps around: from the first page it goes to the last.
            IconButton(
                onClick = {
                    coroutineScope.launch {
                        scrollToPage(pagerState, previousPage(pagerState, passengers), onClick)
                    }
                },
                modifier = Modifier.size(48.dp)
            ) {
                Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
            }
        }
        // User swiping is off, so the page only changes through scrollToPage, and each change is
        // reported through onClick.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            userScrollEnabled = false
        ) { page ->
            val title = passengerTitle(passengers[page]).resolve()
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Icons are tinted with the theme's icon colour whatever the drawable's own
                // colours.
                Icon(
                    painter = painterResource(passengers[page].icon),
                    contentDescription = null,
                    tint = appColors().icon
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = title)
            }
        }
        if (showArrows) {
            // The right arrow wraps around: from the last page it goes back to the first.
            IconButton(
                onClick = {
                    coroutineScope.launch {
                        scrollToPage(pagerState, nextPage(pagerState, passengers), onClick)
                    }
                },
                modifier = Modifier.size(48.dp)
            ) {
                Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            }
        }
    }
}

@Composable
private fun NameInputFields(
    firstName: String,
    lastName: String,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit
) {
    // The first field's IME action is Next, which moves focus to the last name; the last name uses
    // Done to end input.
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        labeledTextField(
            value = firstName,
            label = TextRef.ofResource(StringsR.string.first_name),
            onValueChange = { firstName -> onFirstNameChange(firstName) },
            modifier = Modifier.fillMaxWidth(),
            imeAction = ImeAction.Next
        )
        Spacer(modifier = Modifier.height(8.dp))
        labeledTextField(
            value = lastName,
            label = TextRef.ofResource(StringsR.string.last_name),
            onValueChange = { lastName -> onLastNameChange(lastName) },
            modifier = Modifier.fillMaxWidth(),
            imeAction = ImeAction.Done
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
private fun TextButtons(
    addEnabled: Boolean,
    cancelText: TextRef,
    addText: TextRef,
    onCancel: () -> Unit,
    onAdd: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextButton(
            text = cancelText.resolve(),
            textStyle = labelLarge,
            onClick = { onCancel() }
        )
        // onAdd is guarded by addEnabled inside the click handler as well as by the enabled flag,
        // so Confirm is only sent while the state allows it.
        TextButton(
            text = addText.resolve(),
            enabled = addEnabled,
            textStyle = labelLarge,
            onClick = {
                if (addEnabled) {
                    onAdd()
                }
            }
        )
    }
}

// Space left for the list once title, selector and buttons are taken from the dialog height.
@Composable
private fun calculateHeightOfLazyColumn(
    titleHeight: Dp = 48.dp,
    selectorHeight: Dp = 56.dp,
    buttonsHeight: Dp = 48.dp,
    dialogHeight: Dp = LocalConfiguration.current.screenHeightDp.dp * 0.8f
): Dp = (1 - (titleHeight + selectorHeight + buttonsHeight) / dialogHeight) * dialogHeight

/**
 * Wraps forward with modulo: with 3 passengers, page 2 gives (2 + 1) % 3 = 0.
 */
private fun nextPage(pagerState: PagerState, passengers: List<PassengerSelectionItem.Passenger>): Int =
    (pagerState.currentPage + 1) % passengers.size

/**
 * Wraps backward: with 3 passengers, page 0 gives 3 − 1 = 2, and page 2 gives 2 − 1 = 1.
 */
private fun previousPage(pagerState: PagerState, passengers: List<PassengerSelectionItem.Passenger>): Int =
    (if (pagerState.currentPage == 0) passengers.size else pagerState.currentPage) - 1

/**
 * Suspends until the scroll animation ends, then reports pagerState.currentPage. The callback gets
 * the page the pager actually landed on rather than the requested one.
 */
private suspend fun scrollToPage(pagerState: PagerState, page: Int, onPageChanged: (Int) -> Unit) {
    pagerState.animateScrollToPage(page)
    onPageChanged(pagerState.currentPage)
}

/**
 * Joins title and subtitle as "%s (%s)"; for example, title "Adult" with subtitle "26+" becomes
 * "Adult (26+)". When the subtitle equals TextRef.EMPTY, the plain title is used.
 */
private fun passengerTitle(passenger: PassengerSelectionItem.Passenger): TextRef =
    if (passenger.subtitle != TextRef.EMPTY) {
        TextRef.ofString("%s (%s)", passenger.title, passenger.subtitle)
    } else {
        passenger.title
    }

/**
 * Gives previews outside this file the sample state without exposing the private value itself.
 */
internal fun getPreviewState(): PassengerSelectionDialogState = previewState

/**
 * The passenger pager on its own, for callers outside this file.
 */
@Composable
internal fun SelectionList(
    selectedIndex: Int,
    pageCount: () -> Int,
    passengers: ImmutableList<PassengerSelectionItem.Passenger>,
    showArrows: Boolean,
    onClick: (Int) -> Unit
) = PassengerSelector(selectedIndex, pageCount, passengers, showArrows, onClick)
