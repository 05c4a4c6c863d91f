/*
 * Renders the ride-offer options sheet from a ServiceAreaState: the empty state draws nothing,
 * loading shows a progress view, and the ready state shows either the form or a full-height
 * driver-note editor. Every user action becomes a RideOfferFormAction passed to the one
 * onClickEvent callback. Toggles and counters only display the values they are given, so the
 * caller must supply a new ReadyState for them to change; only the text fields keep local state.
 * Each row uses the same icon, 32 dp gap, weighted text and trailing content layout, and ride
 * options are routed by ItemEntry subtype to a switch, counter or text field.
 */
package ride.creation.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import prebooking.ServiceAreaState
import prebooking.parseValue
import app.booking.model.DriverNote
import booking.ItemEntry
import optionicons.toDrawableRes
import analytics.events.KeyedValue
import analytics.events.IdEntry
import analytics.events.ValueEntry
import ride.creation.bottomsheet.RideOptionChanged
import tracking.logEvent
import app.text.TextRef
import app.text.compose.resolve
import app.ui.composables.Counter
import app.ui.composables.labeledTextField
import app.ui.composables.RoundedFilledButton
import app.ui.composables.SupportingText
import app.ui.composables.TextButton
import app.ui.composables.ToggleSwitch
import app.theme.getThemeColors
import core.R as CoreR
import strings.R as StringsR
import drawables.R as DrawablesR

/**
 * Entry point for the sheet content; it holds no state of its own and chooses what to draw from
 * the viewState subtype alone.
 */
@Composable
internal fun OptionsContent(
    viewState: ServiceAreaState, onClickEvent: (RideOfferFormAction) -> Unit
) {
    // EmptyState emits no UI at all, so the sheet has no content while it is in that state.
    when (viewState) {
        is ServiceAreaState.EmptyState -> {}
        is ServiceAreaState.LoadingState -> {
            ProgressView()
        }
        is ServiceAreaState.ReadyState -> {
            val view = LocalView.current
            val announcement = stringResource(CoreR.string.options_announcement)
            // Keyed on Unit, the announcement runs once each time the ReadyState branch enters
            // composition, not on every field change. It sits outside the note-editor if, so
            // switching to and from the editor does not repeat it, while Loading then Ready twice
            // announces twice.
            LaunchedEffect(Unit) {
                view.announceForAccessibility(announcement)
            }
            // While the driver note is being edited, the note editor replaces the form, and its
            // result, including null from Cancel, is sent as DriverNoteChanged.
            if (viewState.isEditingDriverNote) {
                // The editor reads this string only on its first composition, because its own
                // state is remembered without a key.
                val text = parseValue(viewState.driverNote)
                DriverNoteEditor(
                    text = text,
                    onDone = { onClickEvent(RideOfferFormAction.DriverNoteChanged(it)) })
            } else {
                ReadyView(viewState, onClickEvent)
            }
        }
    }
}

@Composable
private fun ReadyView(
    viewState: ServiceAreaState.ReadyState, onClickEvent: (RideOfferFormAction) -> Unit
) {
    // Column order is the visual order from top to bottom: route, time, passengers, ride options,
    // driver note, then the Continue button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 8.dp)
    ) {
        Route(
            viewState.origin,
            viewState.destination,
            onOriginClick = { onClickEvent(RideOfferFormAction.Origin) },
            onDestinationClick = { onClickEvent(RideOfferFormAction.Destination) }
        )
        Time(viewState.time) { onClickEvent(RideOfferFormAction.Time) }
        Passengers(
            viewState.passenger, viewState.showGroup
        ) { onClickEvent(RideOfferFormAction.Passenger) }
        // toImmutableList gives RideOptionContent the ImmutableList type its parameter requires.
        RideOptionContent(viewState.rideOptions.toImmutableList()) { option, value ->
            onClickEvent(RideOfferFormAction.RideOptionChanged(option, value))
        }
        // The row sends only RideOfferFormAction.DriverNote; the note text itself is sent by
        // DriverNoteEditor as DriverNoteChanged when OptionsContent shows that editor.
        DriverNote(viewState.driverNote) { onClickEvent(RideOfferFormAction.DriverNote) }
        Spacer(Modifier.height(16.dp))
        ContinueButton(onClick = {
            onClickEvent(RideOfferFormAction.Continue)
        })
    }
}

@Composable
private fun Origin(origin: TextRef, onClick: () -> Unit) {
    // Like the other SingleOption rows, this is a fixed 56 dp row that is clickable because a
    // non-null onClick is passed.
    SingleOption(origin.resolve(), painterResource(DrawablesR.drawable.ic_origin), onClick = onClick)
}

@Composable
private fun Destination(origin: TextRef, onClick: () -> Unit) {
    SingleOption(origin.resolve(), painterResource(DrawablesR.drawable.ic_destination), onClick = onClick)
}

/**
 * Here enabled only picks the icon; the row stays clickable either way because onClick is always
 * passed.
 */
@Composable
private fun Passengers(origin: TextRef, enabled: Boolean, onClick: () -> Unit) {
    // The alternative icon is shown for more than one passenger.
    SingleOption(
        origin.resolve(),
        painterResource(if (enabled) CoreR.drawable.ic_passengers_alternative else DrawablesR.drawable.ic_passengers),
        onClick = onClick
    )
}

@Composable
private fun Time(origin: TextRef, onClick: () -> Unit) {
    SingleOption(origin.resolve(), painterResource(DrawablesR.drawable.ic_time), onClick = onClick)
}

@Composable
private fun Route(
    origin: TextRef,
    destination: TextRef,
    onOriginClick: () -> Unit,
    onDestinationClick: () -> Unit
) {
    // The Box stacks ThreeDots over the two rows. It uses the same 16 dp start padding as the
    // rows, so it lines up with their icon column and is centred across the 112 dp stack, at the
    // 56 dp boundary between origin and destination.
    Box {
        Column {
            Origin(origin, onOriginClick)
            Destination(destination, onDestinationClick)
        }
        ThreeDots(Modifier.align(Alignment.CenterStart))
    }
}

@Composable
private fun DriverNote(note: DriverNote, onClick: () -> Unit) {
    // None draws no row, so there is nothing here to tap to open the note; Empty shows the
    // heading and Text shows the note text.
    when (note) {
        is DriverNote.None -> {}
        is DriverNote.Empty -> SingleOption(
            stringResource(CoreR.string.driver_note_heading),
            rememberVectorPainter(Icons.Default.Edit),
            onClick = onClick
        )
        is DriverNote.Text -> {
            // The note text itself becomes the row label, so long notes are drawn in the same 56
            // dp row height.
            SingleOption(
                note.text,
                rememberVectorPainter(Icons.Default.Edit),
                onClick = onClick
            )
        }
    }
}

/**
 * The caller's modifier is applied before the fixed 56 dp height and the click handler. With a
 * null onClick, clickable is disabled and the row ignores taps.
 */
@Composable
private fun SingleOption(
    text: String,
    icon: Painter,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    // An empty content lambda leaves the row with just its icon and text.
    SingleRideOptionContent(
        text,
        icon,
        modifier
            .height(56.dp)
            .clickable(enabled = onClick != null) { onClick?.invoke() },
        content = {}
    )
}

/**
 * With a null text no Text is emitted, so content gets the rest of the row. The text field in
 * StringRideOptionContent relies on this to fill the width.
 */
@Composable
private fun SingleRideOptionContent(
    text: String?,
    icon: Painter,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Row(
        modifier = modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services read only the row text, not the
        // icon.
        Icon(icon, contentDescription = null, tint = getThemeColors().iconTint)
        Spacer(Modifier.width(32.dp))
        // Text is the only weighted child, so when it is present it takes the free width and
        // pushes content such as a switch or counter to the end.
        if (text != null) {
            Text(
                text,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                style = MaterialTheme.typography.bodyLarge
            )
        }
        content()
    }
}

@Composable
private fun RideOptionContent(
    options: ImmutableList<ItemEntry>, onChange: (ItemEntry, Any) -> Unit
) {
    Column {
        // remember(option) rebuilds the callback only when the entry changes by equality, so the
        // logged id and the forwarded option follow the current entry.
        options.forEach { option ->
            // Every change is tracked before it is passed on
            val onValue: (Any) -> Unit = remember(option) {
                { value ->
                    logEvent(
                        RideOptionChanged,
                        listOf<KeyedValue>(IdEntry(option.id), ValueEntry(value))
                    )
                    onChange(option, value)
                }
            }

            // Missing values fall back to false, 0 or "". Number values pass through toInt, which
            // drops any fraction, so 2.7 is shown as 2.
            when (option) {
                is ItemEntry.BooleanEntry -> {
                    BooleanRideOptionContent(
                        option.text,
                        option.value ?: false,
                        painterResource(toDrawableRes(option.icon)),
                        onChange = onValue
                    )
                }

                is ItemEntry.NumberEntry -> IntegerRideOptionContent(
                    option.text,
                    option.value?.toInt() ?: 0,
                    painterResource(toDrawableRes(option.icon)),
                    onChange = onValue
                )

                is ItemEntry.StringEntry -> {
                    StringRideOptionContent(
                        option.text,
                        option.value ?: "",
                        painterResource(toDrawableRes(option.icon)),
                        onChange = onValue
                    )
                }
            }
        }
    }
}

@Composable
private fun StringRideOptionContent(
    text: String, initial: String, icon: Painter, onChange: (String) -> Unit
) {
    // Remembered without a key, so a later change to initial does not reset text the user has
    // typed.
    var state by remember {
        mutableStateOf(initial)
    }

    SingleRideOptionContent(null, icon) {
        labeledTextField(
            value = state,
            label = TextRef.ofString(text),
            onValueChange = { state = it },
            modifier = Modifier.fillMaxWidth()
        )
    }

    // Reports the typed value once the input has been idle for 200 ms
    LaunchedEffect(Unit) {
        // snapshotFlow also emits the starting value, so about 200 ms after first composition
        // onChange is called once with initial. Typing "a", "ab", "abc" with 100 ms gaps reports
        // only "abc", 200 ms after the last key. The effect is keyed on Unit, so it keeps the
        // onChange from the first composition.
        snapshotFlow { state }
            .debounce(200)
            .collect {
                onChange(it)
            }
    }
}

@Composable
private fun BooleanRideOptionContent(
    text: String,
    checked: Boolean,
    icon: Painter,
    onChange: (Boolean) -> Unit
) {
    SingleRideOptionContent(text, icon) {
        // The switch shows checked exactly as passed; a flip only calls onChange, which logs and
        // forwards the new Boolean.
        ToggleSwitch(checked, onChange)
    }
}

@Composable
private fun IntegerRideOptionContent(
    text: String,
    value: Int,
    icon: Painter,
    onChange: (Int) -> Unit
) {
    SingleRideOptionContent(text, icon) {
        // Both steps are computed from the value passed in, so 3 sends 4 or 2; no bound is applied
        // in this function.
        Counter(value, { onChange(value + 1) }, { onChange(value - 1) })
    }
}

@Composable
private fun ContinueButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
    ) {
        // The button is centred horizontally inside a full-width box with 8 dp below it.
        RoundedFilledButton(
            text = stringResource(StringsR.string.continue_button),
            modifier = Modifier.align(Alignment.Center),
            onClick = onClick
        )
    }
}


@Composable
private fun ThreeDots(modifier: Modifier = Modifier) {
    // The dots image is decorative, with no content description.
    Image(
        painterResource(DrawablesR.drawable.ic_three_dots),
        contentDescription = null,
        modifier = modifier.padding(horizontal = 16.dp)
    )
}

@Composable
private fun ProgressView(modifier: Modifier = Modifier) {
    // heightIn gives the loading view at least 200 dp of height, with the text and the bar centred
    // in it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 200.dp)
            .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(StringsR.string.loading_options),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(16.dp))
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth(),
            color = getThemeColors().progressIndicator
        )
    }
}

@Composable
private fun DriverNoteEditor(
    text: String, onDone: (String?) -> Unit
) {
    // The same remembered FocusRequester is attached to the text field and later used to request
    // focus, so it must survive recompositions.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // The edit buffer is seeded from text once; the caller sees the edits only through onDone.
    var state by remember {
        mutableStateOf(text)
    }
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            stringResource(CoreR.string.driver_note_heading),
            style = MaterialTheme.typography.headlineLarge
        )
        Spacer(Modifier.height(16.dp))
        // Any edit that would exceed 250 characters is dropped whole, not truncated. Pasting 30
        // characters into a 240-character note leaves the note unchanged. The counter below shows
        // the current length, such as "42/250".
        labeledTextField(
            value = state,
            label = TextRef.EMPTY,
            onValueChange = {
                // The note is limited to 250 characters
                if (it.length <= 250) state = it
            },
            modifier = Modifier.focusRequester(focusRequester),
            placeholder = TextRef.ofResource(CoreR.string.driver_note_placeholder),
            supportingText = SupportingText(
                TextRef.ofString("${state.length}/250"),
                { getThemeColors().secondaryText },
                Alignment.CenterEnd,
                8.dp
            ),
            singleLine = false,
            minHeight = 180.dp
        )
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            // Cancel reports null, which the caller can tell apart from an empty saved note.
            // Unlike Save, it does not hide the keyboard.
            TextButton(
                text = stringResource(StringsR.string.cancel),
                onClick = { onDone(null) }
            )
            Spacer(Modifier.width(8.dp))
            // The keyboard is hidden before the current buffer, possibly "", is handed to onDone.
            RoundedFilledButton(
                text = stringResource(StringsR.string.save),
                onClick = {
                    keyboardController?.hide()
                    onDone(state)
                }
            )
        }
    }
    // In inspection mode, as in previews, no effect is launched. Otherwise focus is requested 300
    // ms after the editor enters composition.
    if (!LocalInspectionMode.current) {
        LaunchedEffect(Unit) {
            delay(300)
            focusRequester.requestFocus()
        }
    }
}

/*
 * The options content and its parts under the names and argument names the previews call them by
 * (OptionsContentSingletons).
 */
@Composable
internal fun optionsContent(viewState: ServiceAreaState, onClickEvent: (RideOfferFormAction) -> Unit) =
    OptionsContent(viewState, onClickEvent)

/**
 * Wraps RideOptionContent with onItemClick as the change callback, so each change is logged the
 * same way.
 */
@Composable
internal fun showRideOptionContent(options: ImmutableList<ItemEntry>, onItemClick: (ItemEntry, Any) -> Unit) =
    RideOptionContent(options, onItemClick)

/**
 * Passes straight through to BooleanRideOptionContent.
 */
@Composable
internal fun showBooleanOption(text: String, value: Boolean, icon: Painter, onValueChange: (Boolean) -> Unit) =
    BooleanRideOptionContent(text, value, icon, onValueChange)

/**
 * Any Number is converted with toInt, so 4.9 shows as 4 and the counter steps from there.
 */
@Composable
internal fun showIntegerRideOption(text: String, value: Number, icon: Painter, onValueChange: (Int) -> Unit) =
    IntegerRideOptionContent(text, value.toInt(), icon, onValueChange)

/**
 * The value seeds the field only on first composition, as in StringRideOptionContent.
 */
@Composable
internal fun showStringRideOption(text: String, value: String, icon: Painter, onValueChange: (String) -> Unit) =
    StringRideOptionContent(text, value, icon, onValueChange)

/**
 * onValueChange receives null on Cancel and the edited text on Save.
 */
@Composable
internal fun showEditDriverNote(text: String, onValueChange: (String?) -> Unit) =
    DriverNoteEditor(text, onValueChange)
