/*
 * Builds a Knot state machine for a SEPA form that loads its data, takes field edits and runs a
 * multi-step save. It starts in Loading, and an event source calls setup.load to emit Loaded or
 * Error. reduceChange routes every SepaAction, and field edits and each save step are only
 * accepted when the Ready state's operation matches. Save steps advance Idle, Preparing,
 * Confirming, Saving, Saved, and each emits an AddSepaAction. buildActions turns those into work
 * whose results come back as SepaActions, or into SepaEffects sent to apiService.
 */
package app.bootstrap2

import app.result.Result
import app.state.bindSuspendSource
import app.state.attachMachineLogger
import io.reactivex.rxjava3.functions.Consumer
import de.halfbit.knot3.ActionsBuilder
import de.halfbit.knot3.Effect
import de.halfbit.knot3.Knot
import de.halfbit.knot3.KnotBuilder
import de.halfbit.knot3.knot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable

/**
 * The cast assumes the caller matched SepaAction.Name; any other change throws ClassCastException.
 * No action is emitted, and operation stays as it was.
 */
private fun applyName(changes: KnotBuilder.ChangesBuilder<SepaState, SepaAction, AddSepaAction>, change: SepaAction, ready: SepaState.Ready): Effect<SepaState, AddSepaAction> {
        return Effect.WithAction(ready.copy(name = (change as SepaAction.Name).name))
    }

/**
 * Copies the Email change's value into email, leaving every other field and the operation
 * unchanged.
 */
private fun applyFirstField(changes: KnotBuilder.ChangesBuilder<SepaState, SepaAction, AddSepaAction>, change: SepaAction, ready: SepaState.Ready): Effect<SepaState, AddSepaAction> {
        return Effect.WithAction(ready.copy(email = (change as SepaAction.Email).email))
    }

/**
 * Copies the Iban change's value into iban; like the other field setters, it is reached only while
 * operation is Idle.
 */
private fun applySecondField(changes: KnotBuilder.ChangesBuilder<SepaState, SepaAction, AddSepaAction>, change: SepaAction, ready: SepaState.Ready): Effect<SepaState, AddSepaAction> {
        return Effect.WithAction(ready.copy(iban = (change as SepaAction.Iban).iban))
    }

/**
 * The three fields are trimmed only in the emitted PrepareSepa, so a name of "  x " is sent as "x"
 * while the state keeps "  x ".
 */
private fun startPreparing(changes: KnotBuilder.ChangesBuilder<SepaState, SepaAction, AddSepaAction>, ready: SepaState.Ready): Effect<SepaState, AddSepaAction> {
        return Effect.WithAction(ready.copy(operation = SaveState.Preparing), AddSepaAction.PrepareSepa(ready.name.trim(), ready.email.trim(), ready.iban.trim()))
    }

/**
 * The prepared result travels inside ConfirmSepa, which buildActions watches to show the
 * confirmation block.
 */
private fun startConfirming(changes: KnotBuilder.ChangesBuilder<SepaState, SepaAction, AddSepaAction>, change: SepaAction, ready: SepaState.Ready): Effect<SepaState, AddSepaAction> {
        return Effect.WithAction(ready.copy(operation = SaveState.Confirming), AddSepaAction.ConfirmSepa((change as SepaAction.PrepareSepa.PrepareSuccess).result))
    }

private fun startSaving(changes: KnotBuilder.ChangesBuilder<SepaState, SepaAction, AddSepaAction>, change: SepaAction, ready: SepaState.Ready): Effect<SepaState, AddSepaAction> {
        // The requestCode and data received with SaveSepa are forwarded unchanged to the SaveSepa
        // action, which wrapAuthFlow hands to activityResultHandler.
        val saveSepa = (change as SepaAction.SaveSepa)
        return Effect.WithAction(ready.copy(operation = SaveState.Saving), AddSepaAction.SaveSepa(saveSepa.requestCode, saveSepa.data))
    }

/**
 * Saved accepts no further save steps, and isInFlight reports false for it.
 */
private fun markSaved(changes: KnotBuilder.ChangesBuilder<SepaState, SepaAction, AddSepaAction>, ready: SepaState.Ready): Effect<SepaState, AddSepaAction> {
        return Effect.WithAction(ready.copy(operation = SaveState.Saved))
    }

// Rejects the change as unexpected unless the form is ready and in the given operation.
private fun requireStateThen(
        state: SepaState,
        changes: KnotBuilder.ChangesBuilder<SepaState, SepaAction, AddSepaAction>,
        change: SepaAction,
        operation: SaveState,
        function: (SepaState.Ready) -> Effect<SepaState, AddSepaAction>
): Effect<SepaState, AddSepaAction> {
        // unexpected must not return normally: the call below treats state as Ready, which holds only
        // because every other path leaves here through unexpected.
        if (state !is SepaState.Ready || state.operation != operation) {
            with(changes) { state.unexpected(change) }
        }
        return function(state)
    }

// Applies the block only when the form is ready and in the given operation; otherwise keeps the state.
private fun whenStateMatches(
        state: SepaState,
        changes: KnotBuilder.ChangesBuilder<SepaState, SepaAction, AddSepaAction>,
        operation: SaveState,
        function: (SepaState.Ready) -> Effect<SepaState, AddSepaAction>
): Effect<SepaState, AddSepaAction> {
        // A mismatch is a silent no-op rather than an error, so a PrepareSepa arriving while
        // Preparing leaves the state unchanged and starts no second request.
        if (state is SepaState.Ready && state.operation == operation) {
            return function(state)
        } else {
            return Effect.WithAction(state)
        }
    }

/**
 * perform actions feed their results back into the reducer as SepaActions; watch actions only
 * cause side effects.
 */
private fun buildActions(
        paymentCreator: PaymentCreator,
        activityResultHandler: ActivityResultHandler,
        apiService: Consumer<SepaEffect>,
        intentHandler: IntentHandler,
        actions: ActionsBuilder<SepaAction, AddSepaAction>
) {
        actions.perform<AddSepaAction.PrepareSepa> {
            // The flow is collected on Dispatchers.IO, so paymentCreator.create runs off the
            // caller's thread.
            wrapConfirmFlow(paymentCreator, asFlow()).asObservable(Dispatchers.IO)
        }
        actions.perform<AddSepaAction.SaveSepa> {
            wrapAuthFlow(activityResultHandler, asFlow()).asObservable(Dispatchers.IO)
        }
        // confirm.params is captured in the ShowBlock lambda and used once it is called with a
        // fragment.
        actions.watch<AddSepaAction.ConfirmSepa> { confirm ->
            apiService.accept(SepaEffect.ShowBlock { fragment ->
                intentHandler.handle(fragment, confirm.params)
            })
        }
        actions.watch<AddSepaAction.ShowError> { error ->
            apiService.accept(SepaEffect.ShowError(error.message))
        }
    }

/**
 * A Failure whose error is null yields Error(null), which the reducer turns into Idle without a
 * ShowError.
 */
private fun wrapConfirmFlow(
        paymentCreator: PaymentCreator,
        upstream: Flow<AddSepaAction.PrepareSepa>
): Flow<SepaAction> {
        return upstream.map { prepare ->
            val action: SepaAction = when (val result = paymentCreator.create(prepare.name, prepare.email, prepare.iban)) {
                is Result.Success -> SepaAction.PrepareSepa.PrepareSuccess(result.data)
                is Result.Failure -> SepaAction.Error(result.error?.message)
            }
            action
        }
    }

/**
 * Success maps to SaveSuccess, which moves Saving to Saved; Failure maps to Error, which drops
 * back to Idle.
 */
private fun wrapAuthFlow(
        activityResultHandler: ActivityResultHandler,
        upstream: Flow<AddSepaAction.SaveSepa>
): Flow<SepaAction> {
        return upstream.map { saveSepa ->
            val action: SepaAction = when (val result = activityResultHandler.handle(saveSepa.requestCode, saveSepa.data)) {
                is Result.Success -> SepaAction.SaveSepa.SaveSuccess
                is Result.Failure -> SepaAction.Error(result.error.message)
            }
            action
        }
    }

/**
 * Entry point for callers outside the file; it passes every collaborator straight through to
 * buildKnot.
 */
internal fun createSepaFlow(
        setup: SetupCallback,
        paymentCreator: PaymentCreator,
        activityResultHandler: ActivityResultHandler,
        intentHandler: IntentHandler,
        apiService: Consumer<SepaEffect>
): Knot<SepaState, SepaAction> {
        return buildKnot(setup, paymentCreator, activityResultHandler, intentHandler, apiService);
    }

// True while a save is under way.
public fun isInFlight(state: SaveState): Boolean {
        // Any value other than Idle or Saved, for example Confirming, returns true.
        if (!(state == SaveState.Idle) && !(state == SaveState.Saved)) {
            return true;
        } else {
            return false;
        }
    }

private fun buildKnot(
        setup: SetupCallback,
        paymentCreator: PaymentCreator,
        activityResultHandler: ActivityResultHandler,
        intentHandler: IntentHandler,
        apiService: Consumer<SepaEffect>
): Knot<SepaState, SepaAction> {
        // The three type arguments are the state, the changes fed to the reducer, and the actions
        // the reducer emits for buildActions.
        return knot<SepaState, SepaAction, AddSepaAction> {
            attachMachineLogger("AddSepa")
            state {
                // Loading holds no form data, so field edits arriving now fail requireStateThen
                // and are rejected as unexpected.
                initial = SepaState.Loading
            }
            events {
                bindSuspendSource {
                    // The load Result becomes an ordinary change, so both success and failure pass
                    // through reduceChange like every other change.
                    when (val result = setup.load()) {
                        is Result.Success -> SepaAction.Loaded(result.data)
                        is Result.Failure -> SepaAction.Error(result.error.message)
                    }
                }
            }
            changes {
                // The ChangesBuilder receiver is passed along because unexpected is only reachable
                // inside it.
                reduce { change -> reduceChange(this@changes, this, change) }
            }
            actions {
                buildActions(paymentCreator, activityResultHandler, apiService, intentHandler, this)
            }
        }
    }

private fun reduceChange(changes: KnotBuilder.ChangesBuilder<SepaState, SepaAction, AddSepaAction>, state: SepaState, change: SepaAction): Effect<SepaState, AddSepaAction> {
        return when (change) {
            is SepaAction.Loaded -> when (state) {
                is SepaState.Ready -> with(changes) { state.unexpected(change) }
                // Loaded is accepted from Loading or from Failed, so a failed load can still be
                // followed by a successful one. A Loaded arriving while Ready is rejected.
                SepaState.Loading, SepaState.Failed -> {
                    val steps = change.steps
                    Effect.WithAction(SepaState.Ready(steps.name, steps.email, steps.company))
                }
            }
            is SepaAction.Name -> requireStateThen(state, changes, change, SaveState.Idle) { applyName(changes, change, it) }
            is SepaAction.Email -> requireStateThen(state, changes, change, SaveState.Idle) { applyFirstField(changes, change, it) }
            is SepaAction.Iban -> requireStateThen(state, changes, change, SaveState.Idle) { applySecondField(changes, change, it) }
            // PrepareSepa is compared by equality and uses whenStateMatches, so outside Idle it is
            // ignored instead of rejected.
            SepaAction.PrepareSepa -> whenStateMatches(state, changes, SaveState.Idle) { startPreparing(changes, it) }
            is SepaAction.PrepareSepa.PrepareSuccess -> requireStateThen(state, changes, change, SaveState.Preparing) { startConfirming(changes, change, it) }
            is SepaAction.SaveSepa -> requireStateThen(state, changes, change, SaveState.Confirming) { startSaving(changes, change, it) }
            is SepaAction.SaveSepa.SaveSuccess -> requireStateThen(state, changes, change, SaveState.Saving) { markSaved(changes, it) }
            is SepaAction.Error -> when (state) {
                is SepaState.Ready -> {
                    val message = change.message
                    // For example, Error("timeout") during Saving resets to Idle and emits
                    // ShowError("timeout"). A null message resets the operation without emitting
                    // anything.
                    Effect.WithAction(state.copy(operation = SaveState.Idle), if (message != null) AddSepaAction.ShowError(message) else null)
                }
                // An error before the form is ready replaces Loading or Failed with Failed and
                // emits no action.
                SepaState.Loading, SepaState.Failed -> Effect.WithAction(SepaState.Failed)
            }
        }
    }
