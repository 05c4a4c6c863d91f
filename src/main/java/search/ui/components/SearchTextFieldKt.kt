/*
 * Renders a single-line location search field whose text lives in local state. That text starts as
 * the location name and then changes through typing, postal-address autofill, the clear button, or
 * a leading-icon click in default state. Typing updates the text and reports an OnSearch action
 * carrying the state's search type. The icons and placeholder are chosen from the state's search
 * type, default flag and trip point. An autofill node is remembered, added to the autofill tree
 * and attached through the modifier, so filled values land in the same text state.
 */
package search.ui.components

import app.search.action.SearchAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.dormeria.lib.compose.modifiers.autofill
import app.brand.GoogleBrand
import ride.creation.search.LocationState
import ride.creation.search.ProviderIcons
import ride.creation.search.SearchStrings
import app.display.TripPoint

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchTextField(
    state: LocationState,
    onClick: (SearchAction) -> Unit,
    hideKeyboard: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered without keys, so it takes the location name only on first composition; a later
    // name change in state does not reset the text unless the leading icon is clicked in default
    // state.
    val trackAutofill = remember { mutableStateOf(state.locationName) }
    // Both flags are false for any state that is not a SearchState, and only select the
    // placeholder.
    val isHome = state is LocationState.SearchState && state.searchType == LocationState.SearchState.SearchType.Home
    val isWork = state is LocationState.SearchState && state.searchType == LocationState.SearchState.SearchType.Work
    // Outside default state the icon gets a bare Modifier and so takes no clicks.
    val enableClickModifier =
        if (state.isDefault) {
            // in default state a click restores the location name and quits the address edit mode
            Modifier.clickable(
                onClick =
                remember(onClick, state) {
                    {
                        trackAutofill.value = state.locationName
                        onClick(SearchAction.OnQuitSetAddressEditModeClick)
                    }
                },
            )
        } else {
            Modifier
        }
    val hasher = LocalAutofill.current
    // Read only inside the keyless remember below, so only the first composition's list reaches
    // the node.
    val requester = listOf(AutofillType.PostalAddress)

    // Autofilled text replaces the field's value but, unlike typing, sends no OnSearch action.
    val layoutMargin = remember {
        { post: String ->
            trackAutofill.value = post
        }
    }
    val contract = remember {
        AutofillNode(
            autofillTypes = requester,
            onFill = layoutMargin,
        )
    }
    LocalAutofillTree.current += contract
    // The field is full width and at least 56 dp tall.
    val observer = modifier.fillMaxWidth().wrapContentHeight().heightIn(min = 56.dp).autofill(hasher, contract)

    TextField(
        value = trackAutofill.value,
        onValueChange =
        remember(onClick, state) {
            {
                trackAutofill.value = it
                // Reads the value just written, so the query equals the typed text; typing "Ma"
                // during a Work search sends OnSearch("Ma", Work), and in a non-search state the
                // type falls back to General.
                onClick(SearchAction.OnSearch(trackAutofill.value, if (state is LocationState.SearchState) state.searchType else LocationState.SearchState.SearchType.General))
            }
        },
        modifier = observer,
        placeholder = {
            val res =
                if (isHome) {
                    SearchStrings.homePlaceholder
                } else if (isWork) {
                    SearchStrings.workPlaceholder
                } else {
                    // Also used for every state that is not a SearchState.
                    SearchStrings.defaultPlaceholder
                }
            Text(
                text = stringResource(res),
                modifier = Modifier.wrapContentHeight(),
                maxLines = 1,
                style = MaterialTheme.typography.body1,
            )
        },
        leadingIcon = {
            val res =
                if (state.isDefault) {
                    ProviderIcons.defaultIcon
                } else {
                    // A null trip point gets the arrival icon, the same as Arrival.
                    when (state.tripPoint) {
                        TripPoint.Departure -> GoogleBrand.departureIcon
                        TripPoint.Arrival -> GoogleBrand.arrivalIcon
                        null -> GoogleBrand.arrivalIcon
                    }
                }
            Icon(
                painter = painterResource(res),
                contentDescription = null,
                modifier = enableClickModifier.padding(start = 16.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
            )
        },
        trailingIcon = {
            val clearInputOrHideKeyboard =
                remember(state, onClick, hideKeyboard) {
                    {
                        // The text is always cleared, but OnClearSearch goes out only for a
                        // SearchState and the keyboard is hidden only outside default state;
                        // clearing a default SearchState sends the action and leaves the keyboard
                        // open.
                        trackAutofill.value = ""
                        if (state is LocationState.SearchState) {
                            onClick(SearchAction.OnClearSearch(state.searchType))
                        }
                        if (!state.isDefault) {
                            hideKeyboard()
                        }
                    }
                }
            if (trackAutofill.value.isNotEmpty()) {
                IconButton(onClick = clearInputOrHideKeyboard) {
                    Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                }
            }
        },
        keyboardOptions =
        KeyboardOptions(
            keyboardType = KeyboardType.Uri,
            imeAction = ImeAction.None,
        ),
        singleLine = true,
        shape = RectangleShape,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = MaterialTheme.colors.background,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
    )
}
