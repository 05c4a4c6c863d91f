/*
 * Ignores modelClass and builds the view model through an AuthComponent created from
 * LogoutCauseSourceProvider.instance, which must already be set. The result is cast to T without a
 * check.
 */
package auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UserUnauthorizedViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val loginComponent = AuthComponent.builder()
            .setAuthModule(LogoutCauseSourceProvider.instance)
            .build()
        @Suppress("UNCHECKED_CAST")
        return loginComponent.getComponent() as T
    }
}
