/*
 * Builds the card screen's view model by ignoring the requested class and returning
 * AppComponent2's screen view model, cast unchecked to T.
 */
package app.addcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent2

class AddCreditCardViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AppComponent2.factory.screenViewModel() as T
}
