/*
 * Renders the registration flow from a SetupState: a centered progress indicator while the state
 * is empty, or the numbered step row with the current step's page once it is ready. The ready page
 * slides horizontally whenever the current step changes and dispatches to one per-step composable
 * that reports user input back through the SetupEvent callback. Independently of the state, two
 * effects collect message and error flows and show them in the caller's snackbar host.
 */
package app.registration.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.onboarding2.StepType
import app.resources.AppResourceIds
import app.text.TextRef
import app.text.compose.resolve
import app.theme.getThemeColors
import app.ui.composables.NumberedStepsRow
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import registration.SetupEvent
import registration.SetupState

/**
 * Placeholder shown for SetupState.EmptyState; imePadding keeps the centered indicator and text
 * above an open keyboard.
 */
@Composable
private fun LoadingContent() {
    Column(
        modifier = Modifier.fillMaxSize().imePadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            color = getThemeColors().indicatorColor
        )
        Spacer(Modifier.height(16.dp))
        Text(text = stringResource(AppResourceIds.loadingText))
    }
}

/**
 * Lays out the step row on top and, below it, the animated page for the current step of the ready
 * state.
 */
@Composable
private fun ReadyContent(
    state: SetupState.ReadyState,
    onChangeEvent: (SetupEvent) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize().imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Converted to an immutable list so the row receives a stable parameter type.
        NumberedStepsRow(
            stateList = state.numberedSteps.toImmutableList(),
            modifier = Modifier.padding(
                start = 16.dp,
                top = 48.dp,
                end = 16.dp
            )
        )
        // Because contentKey is the current step, changes to the state that keep the same step
        // recompose the page in place, and only a change of step runs the transition.
        AnimatedContent(
            targetState = state,
            transitionSpec = {
                // Slide in from the side matching whether the current step moved forward or back
                val targetIndex = targetState.steps.indexOfFirst {
                    it.step == targetState.currentStep
                }
                val initialIndex = initialState.steps.indexOfFirst {
                    it.step == initialState.currentStep
                }
                if (targetIndex > initialIndex) {
                    slideInHorizontally { -it } togetherWith slideOutHorizontally { it }
                } else if (targetIndex < initialIndex) {
                    slideInHorizontally { it } togetherWith slideOutHorizontally { -it }
                } else {
                    // Equal indices, including both being -1, switch content without motion.
                    EnterTransition.None togetherWith ExitTransition.None
                }
            },
            contentKey = { it.currentStep }
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Throws IllegalStateException if the current step is not among the state's steps,
                // so the page never renders without a title.
                val step = checkNotNull(it.steps.find { step -> step.step == it.currentStep }) {
                    "No step found for ${it.currentStep}"
                }
                Text(
                    text = step.title.resolve(),
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp
                        ),
                    color = getThemeColors().titleColor,
                    style = MaterialTheme.typography.h2
                )
                // Each cast assumes the step entry for a step type is the matching content
                // subclass; a mismatch throws ClassCastException at composition.
                when (it.currentStep) {
                    StepType.PERMISSIONS ->
                        RegistrationPermissionsContent(
                            step as SetupState.ReadyState.ReadyContent.PermissionsContent,
                            onChangeEvent
                        )

                    StepType.DETAILS ->
                        RegistrationDetailsContent(
                            step as SetupState.ReadyState.ReadyContent.DetailsContent,
                            onChangeEvent
                        )

                    StepType.PAYMENTS ->
                        RegistrationPaymentsContent(
                            step as SetupState.ReadyState.ReadyContent.PaymentsContent,
                            onChangeEvent
                        )

                }
            }
        }

    }
}

/**
 * Public entry point; the caller owns the snackbar host and must display it for the messages and
 * errors to be visible.
 */
@Composable
fun RegistrationContent(
    state: SetupState,
    snackbarHostState: SnackbarHostState,
    messages: Flow<TextRef>,
    errors: Flow<TextRef>,
    onChangeEvent: (SetupEvent) -> Unit
) {
    when (state) {
        is SetupState.EmptyState -> LoadingContent()
        is SetupState.ReadyState -> ReadyContent(state, onChangeEvent)
    }
    // Read during composition because the coroutine below cannot access composition locals.
    val context = LocalContext.current
    // Keyed on Unit, so the collector starts once and keeps the first messages flow even if a
    // different one is passed later.
    LaunchedEffect(Unit) {
        messages.collect {
            snackbarHostState.showSnackbar(
                it.resolve(context),
                duration = SnackbarDuration.Short
            )
        }
    }
    // Runs separately from the message collector; each indefinite error snackbar suspends this
    // loop until it is dismissed or its action is pressed, so later errors wait.
    LaunchedEffect(Unit) {
        errors.collect {
            snackbarHostState.showSnackbar(
                it.resolve(context),
                context.getString(AppResourceIds.errorActionLabel),
                duration = SnackbarDuration.Indefinite
            )
        }
    }
}
