/*
 * Builds the legal screen by passing ScaffoldScreenContainer a body and a top bar. Each lambda
 * gets a state from the container, and the body also gets its SnackbarHostState. The body swaps
 * between loading and loaded content on isLoading, and one effect turns each incoming message into
 * a short snackbar. legalContent casts an untyped event flow to Flow<Loader> and delegates.
 */
package legal.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.compose.ScaffoldScreenContainer
import app.contract.Loader
import app.resources.AppResourceIds
import app.text.TextRef
import app.ui.composables.TopAppBar
import kotlinx.coroutines.flow.Flow
import legal.LegalResourceIds
import legal.LegalState

@Composable
public fun LegalContent(
    state: State<LegalState>,
    messages: Flow<Loader>,
    onBackPressed: () -> Unit
    ) {
    /**
     * Screen with a top bar; the body shows the legal links and
     * the incoming messages as snackbars.
     * */
    ScaffoldScreenContainer(
        content = { s, sh -> legalContentBody(messages = messages, legalState = s, snackbarHostState = sh) },
        state = state,
        topBar = { s -> topBar(onBackPressed = onBackPressed, legalState = s) }
    )
}

@Composable
private fun legalContentBody(
    messages: Flow<Loader>,
    legalState: State<LegalState>,
    snackbarHostState: SnackbarHostState
    ) {
    // Exactly one of the two views fills the space, and a change to isLoading recomposes this and
    // swaps them.
    if (legalState.value.isLoading) {
        LoadingContent(Modifier.fillMaxSize())
    } else {
        LoadedContent(state = legalState.value, modifier = Modifier.fillMaxSize())
    }
    val context = LocalContext.current
    // Keyed on Unit, the effect starts once when the body enters composition and keeps collecting
    // across loading changes, since it sits outside the if; a different messages flow passed later
    // is not picked up.
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed, so messages arriving meanwhile
        // wait and show one after another; each value is cast to TextRef and resolved with the
        // composition's context.
        messages.collect { message ->
            snackbarHostState.showSnackbar(
                message = (message.value as TextRef).resolve(context),
                actionLabel = context.getString(AppResourceIds.snackbarAction),
                duration = SnackbarDuration.Short
            )
        }
    }
}

@Composable
private fun topBar(onBackPressed: () -> Unit, legalState: State<LegalState>) {
    TopAppBar(
        title = stringResource(LegalResourceIds.title),
        loading = legalState.value.isLoading,
        onClickNavigation = onBackPressed
    )
}

/**
 * The name the legal screen calls LegalContent by.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun legalContent(state: State<LegalState>, events: Flow<*>, onBack: () -> Unit) =
    LegalContent(state = state, messages = events as Flow<Loader>, onBackPressed = onBack)
