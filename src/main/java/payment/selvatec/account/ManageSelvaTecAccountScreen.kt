/*
 * Compose screen for the account form. It gets its view model from a factory given the
 * destination's payment method, draws the form from the view model's Rx state, and sends field
 * edits and submit back. Messages from the view model appear as alert dialogs. A Done state either
 * replaces the screen with its destination or pops the screen. The birth date is picked in a
 * platform DatePickerDialog, whose months are zero-based and are converted to and from LocalDate's
 * one-based months.
 */
package payment.selvatec.account

import android.app.DatePickerDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.destination.ManageSelvaTecAccount
import app.resources.AppResourceIds
import app.selvatec.factory.ManageSelvaTecAccountViewModelFactory
import app.selvatec.factory.SelvaTecStrings
import app.ui.composables.RoundedFilledButton
import app.ui.composables.TopAppBar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.rx3.asFlow
import java.time.LocalDate
import navigation.currentNavigator

/**
 * The SelvaTec account form. The destination opens it with no payment method to add, so a
 * finished form only returns.
 */
@Composable
fun ManageSelvaTecAccountScreen(destination: ManageSelvaTecAccount) {
    // viewModel() keeps one instance per ViewModelStoreOwner, so the factory runs only when no
    // instance exists yet. Recomposing with another destination reuses the existing view model.
    val viewModel: ManageSelvaTecAccountViewModel = viewModel(
        ManageSelvaTecAccountViewModel::class,
        factory = ManageSelvaTecAccountViewModelFactory(destination.paymentMethod),
    )
    val navigator = currentNavigator()
    val context = LocalContext.current
    // subscribeAsState needs a value before the first emission, so the form draws
    // FormState.Initial until the state stream emits.
    val viewState by viewModel.state.subscribeAsState(FormState.Initial)

    // The form's messages (a refused submit) show in a dialog.
    LaunchedEffect(viewModel) {
        // Keyed on the view model, so the collection starts once and is cancelled when the screen
        // leaves composition.
        viewModel.messages.asFlow().collect {
            // The messages stream is typed Any, so an item that isn't a PaymentConfigKt makes this
            // cast throw ClassCastException.
            MaterialAlertDialogBuilder(context).setMessage((it as PaymentConfigKt).message.resolve(context))
                .setPositiveButton(AppResourceIds.ok, null).show()
        }
    }

    // Runs again for each new state value. With a destination, Done calls replace. With a null
    // destination, Done pops the screen.
    LaunchedEffect(viewState) {
        // viewState is a delegated property and can't be smart cast, so it is copied into a local
        // for the Done check.
        val state = viewState
        if (state is FormState.Done) {
            state.destination?.let { navigator.replace(it) } ?: navigator.pop()
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // The app bar shows loading only for the Loading state. Its navigation button pops the
        // screen without submitting.
        TopAppBar(
            title = stringResource(SelvaTecStrings.header),
            loading = viewState is FormState.Loading,
            onClickNavigation = { navigator.pop() },
        )
        // weight(1f) gives the form the space left over by the app bar and button, which keeps the
        // button at the bottom.
        Column(modifier = Modifier.weight(1f)) {
            // With no birth date yet, the picker opens on today. Months are converted both ways:
            // LocalDate's monthValue 3 (March) is passed as 2, and a picked 2 comes back as month
            // + 1 = 3.
            ManageSelvaTecAccountContent(
                viewState = viewState,
                onBirthDateClick = {
                    val initial = viewState.asEditState().dateOfBirth ?: LocalDate.now()
                    DatePickerDialog(
                        context,
                        { _, year, month, day ->
                            viewModel.onValueChanged(FieldChange.BirthDateChange(LocalDate.of(year, month + 1, day)))
                        },
                        initial.year,
                        initial.monthValue - 1,
                        initial.dayOfMonth,
                    ).show()
                },
                onValueChanged = viewModel::onValueChanged,
            )
        }
        // Both isValid and isEnabled must be true, so a valid form that isn't enabled still can't
        // be submitted.
        RoundedFilledButton(
            text = stringResource(AppResourceIds.continueButton),
            enabled = viewState.isValid && viewState.isEnabled,
            onClick = viewModel::submit,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
    }
}

/** The form's field values as the content shows them. */
internal val FormState.profileFields: FormState.ProfileFields get() = asEditState()
