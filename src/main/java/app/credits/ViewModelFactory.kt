/*
 * Creates the view model through a newly built ViewModelComponent that uses the current session
 * and the default app component.
 */
package app.credits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.SessionProvider
import app.payment6.AppComponent

class ViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored; whatever viewModel() returns is cast unchecked to T.
        return ViewModelComponent.builder()
            .setSession(SessionProvider.get())
            .setAppComponent(AppComponent.DEFAULT.get())
            .build()
            .viewModel() as T
    }
}
