/*
 * Builds the search screen's body and its top bar from a LocationState, and sends every user
 * action through one onClick callback of SearchAction. SearchContent picks the body by state
 * variant, puts a footer image at the bottom, and shows incoming notifications as short snackbars.
 * SearchTopBarContent shows a title chosen by trip point, above the search field. It clears focus
 * and hides the keyboard in ready state. Once the bar has been laid out and the state asks for it,
 * it gives the field focus and opens the keyboard.
 */
package app.search.action

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.contract.collectWith
import app.ui.composables.TopAppBar
import app.display.TripPoint
import app.resources.R as ResourcesR
import search.ui.components.SearchTextField
import ready.ReadyStateContent
import app.search.results.SearchStateScreen
import ride.creation.search.LocationState
import app.search.ui.R
import app.text.TextRef
import kotlinx.coroutines.flow.Flow

@Composable
internal fun SearchContent(
  state: LocationState,
  snackbarHostState: SnackbarHostState,
  notifications: Flow<TextRef>,
  onClick: (SearchAction) -> Unit
) {

  // The context is read during composition because the effect's coroutine below cannot read
  // composition locals, and it is needed there to resolve each TextRef.
  val context = LocalContext.current

  Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween) {

    Spacer(Modifier.height(16.dp))

    // Ready and search content get weight(1f), so they fill the height left between the top spacer
    // and the footer image.
    when (state) {
      is LocationState.ReadyState   -> ReadyStateContent(state, onClick, Modifier.weight(1f))
      is LocationState.SearchState  -> SearchStateScreen(state, onClick, Modifier.weight(1f))
      is LocationState.LoadingState -> {

        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
          CircularProgressIndicator()
        }
      }
    }

    Image(
      painterResource(ResourcesR.drawable.search_footer),
      null,
      Modifier
        .align(Alignment.CenterHorizontally)
        .padding(vertical = 8.dp)
        .navigationBarsPadding()
        .wrapContentSize()
    )
  }

  // Keyed on Unit, so collection starts once and is not restarted on state changes; it is
  // cancelled when SearchContent leaves composition.
  LaunchedEffect(key1 = Unit) {
    notifications.collectWith { text ->
      snackbarHostState.showSnackbar(text.resolve(context), duration = SnackbarDuration.Short)
    }
  }
}

@Composable
internal fun SearchTopBarContent(
  state: LocationState,
  onClick: (SearchAction) -> Unit
) {

  val focusRequester = remember { FocusRequester() }
  val keyboardController = LocalSoftwareKeyboardController.current
  val focusManager = LocalFocusManager.current

  // Stays false until the first layout pass, which holds back the focus request below.
  var isSearchActive by remember { mutableStateOf(false) }

  // Runs on every recomposition while in ready state, so focus and keyboard stay dismissed there.
  if (state is LocationState.ReadyState) {
    focusManager.clearFocus()
    keyboardController?.hide()
  }

  // Once the bar has been laid out, the search field may take focus.
  Column(
    Modifier
      .shadow(5.dp)
      .onGloballyPositioned { isSearchActive = true }
  ) {

    TopAppBar(
      title = stringResource(
        when (state.tripPoint) {
          TripPoint.Departure -> R.string.search_title_departure
          TripPoint.Arrival   -> R.string.search_title_arrival
          // A state without a trip point falls back to the generic title.
          null                -> R.string.search_title
        }
      ),
      onClickNavigation = {
        keyboardController?.hide()
        onClick(SearchAction.OnBackPressed)
      }
    )
    SearchTextField(state, { onClick(it) }, { keyboardController?.hide() }, Modifier.focusRequester(focusRequester))
  }

  // Reruns when the state changes or when layout sets the flag. For example, a new state with
  // shouldRequestFocus true, after layout, focuses the field and shows the keyboard.
  LaunchedEffect(key1 = state, key2 = isSearchActive) {
    if (isSearchActive && state.shouldRequestFocus) {
      focusRequester.requestFocus()
      keyboardController?.show()
    }
  }
}
