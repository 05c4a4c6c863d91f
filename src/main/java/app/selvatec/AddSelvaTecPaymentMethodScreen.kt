/*
 * Compose screens for adding a SelvaTec card or SEPA debit payment method wrap the destination URL
 * in a PaymentMethodRoute and share one private screen. That screen embeds
 * AddSelvaTecPaymentMethodFragment, passes the route in its arguments and gives it the view model
 * on each update. System back presses are answered from the fragment's web view history.
 */
package app.selvatec

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import destination.AddLogPayCreditCardDestination
import destination.AddLogPaySepaDebitDestination
import app.selvatec.factory.AddSelvaTecPaymentMethodViewModelFactory

@Composable
fun AddSelvaTecCreditCardScreen(destination: AddLogPayCreditCardDestination) {
    AddSelvaTecPaymentMethodScreen(PaymentMethodRoute.Card(destination.url))
}


@Composable
private fun AddSelvaTecPaymentMethodScreen(
    type: PaymentMethodRoute,
    viewModel: ViewModel = viewModel(
        modelClass = AddSelvaTecPaymentMethodViewModel::class,
        factory = AddSelvaTecPaymentMethodViewModelFactory()
    ),
) {
    // Until onUpdate replaces it, this lambda returns false, so a back press before the fragment
    // view exists reports false.
    var backAction by remember { mutableStateOf<() -> Boolean>({ false }) }

    viewModel as AddSelvaTecPaymentMethodViewModel

    // PaymentMethodRoute is Parcelable, so the bundle stores it as a parcelable value.
    val args = bundleOf(
        "ARG_TYPE" to type
    )

    AndroidFragment<AddSelvaTecPaymentMethodFragment>(
        modifier = Modifier,
        fragmentState = rememberFragmentState(),
        arguments = args,
        onUpdate = { view ->
            view.setViewModel(viewModel)
            // Back navigation is answered by the embedded web view's own history.
            backAction = {
                view.binding.selvaTecWebView.canGoBack()
            }
        }
    )

    BackHandler {
        // While this handler is composed it takes every back press and reports canGoBack() to the
        // view model instead of navigating itself.
        viewModel.setBackEnabled(backAction())
    }
}

@Composable
fun AddSelvaTecSepaDebitScreen(destination: AddLogPaySepaDebitDestination) {
    AddSelvaTecPaymentMethodScreen(PaymentMethodRoute.SepaDebit(destination.url))
}
